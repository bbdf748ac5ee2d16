/*
 * Receives PartyPresenter's appointment page: the server's total count and the beans parsed for
 * the current page.
 */
package com.elsavel.smartcity.fragment.view;

import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface PartyView extends BaseView {
    void getAppointmentDetailsSuccess(int total,ArrayList<ReservationFieldBean> dataList);
}
