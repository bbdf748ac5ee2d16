package com.elsavel.smartcity.activity.my.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.LatestReportBean;

import java.util.ArrayList;

public interface ThumbsUpView extends BaseView {
    /**
     * Delivers one page of liked reports, with total carrying the total record count.
     */
    void myLikeNoSuccess(int total, ArrayList<LatestReportBean> dataList);
}
