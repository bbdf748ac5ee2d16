/*
 * Callback interface through which a BaseView implementation receives a record count together with
 * a list of LatestReportBean entries.
 */
package com.elsavel.smartcity.activity.reservation.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.LatestReportBean;

import java.util.ArrayList;

public interface ServView extends BaseView {

    void DynamicGetListSuccess(int recordCount, ArrayList<LatestReportBean> fieldList);
}
