/*
 * Callback that receives the parsed list of latest reports; failures use BaseView's failed method.
 */
package com.elsavel.smartcity.fragment.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.LatestReportBean;

import java.util.ArrayList;

public interface LatestReportView extends BaseView {
    void newInformationSuccess(ArrayList<LatestReportBean> dataList);
}
