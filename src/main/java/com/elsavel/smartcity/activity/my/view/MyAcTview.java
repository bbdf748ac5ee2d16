package com.elsavel.smartcity.activity.my.view;

import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface MyAcTview extends BaseView {
    /**
     * Delivers one page of the user's activities, with total carrying the total record count;
     * the view tells a first load from an appended one by its own page counter.
     */
    void myActivitySuccess(int total, ArrayList<ReservationFieldBean> dataList);
}
