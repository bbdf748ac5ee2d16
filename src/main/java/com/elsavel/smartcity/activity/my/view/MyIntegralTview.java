package com.elsavel.smartcity.activity.my.view;

import com.elsavel.smartcity.activity.my.modle.MyIntegralBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface MyIntegralTview extends BaseView {
    /**
     * Delivers one page of point records, with total carrying the total record count and integrals
     * the points total as a string, exactly as it arrives.
     */
    void myIntegrateSuccess(int total, String integrals, ArrayList<MyIntegralBean> dataList);
}
