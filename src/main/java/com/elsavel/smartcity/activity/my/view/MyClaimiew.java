package com.elsavel.smartcity.activity.my.view;

import com.elsavel.smartcity.activity.doublelist.modle.ClaimListBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface MyClaimiew extends BaseView {
    /**
     * Delivers one page of claim entries, with total carrying the total record count.
     */
    void myResouceSuccess(int total, ArrayList<ClaimListBean> dataList);
}
