/*
 * Callback for a screen that gets a page of LatestReportBean items with the server's total count.
 */
package com.elsavel.smartcity.activity.dynamic.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.LatestReportBean;

import java.util.ArrayList;

public interface AboutView extends BaseView{
    void DynamicGetListSuccess(int total,ArrayList<LatestReportBean> mData);
}
