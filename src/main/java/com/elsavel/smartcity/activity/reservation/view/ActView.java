/*
 * Callback interface through which a BaseView implementation receives a loaded list of
 * ReservationFieldBean items in its single success method.
 */
package com.elsavel.smartcity.activity.reservation.view;

import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface ActView extends BaseView {

    void getAppointmentDetailsSuccess(ArrayList<ReservationFieldBean> fieldList);

}
