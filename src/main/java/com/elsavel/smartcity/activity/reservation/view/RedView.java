/*
 * Callback interface through which a BaseView implementation receives a total record count
 * together with one list of ReservationFieldBean entries.
 */
package com.elsavel.smartcity.activity.reservation.view;

import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface RedView extends BaseView {
    void getRedBaseListSuccess(int recordCount, ArrayList<ReservationFieldBean> fieldList);
}
