package com.elsavel.smartcity.activity.my.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.LatestReportBean;

import java.util.ArrayList;

public interface MyReadUpView extends BaseView {
    /**
     * Delivers one page of read reports, with total carrying the total record count; the view
     * tells a first load from an appended page by its own page counter.
     */
    void myReadNoSuccess(int total, ArrayList<LatestReportBean> dataList);
}
