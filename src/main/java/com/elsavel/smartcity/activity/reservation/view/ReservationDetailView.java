/*
 * Callback interface for a BaseView with two success callbacks: one carries a
 * ReservationDetailBean, and the sign-up one carries no payload.
 */
package com.elsavel.smartcity.activity.reservation.view;

import com.elsavel.smartcity.activity.reservation.modle.ReservationDetailBean;
import com.elsavel.smartcity.base.BaseView;

public interface ReservationDetailView extends BaseView {
    void getAppointmentDetailsSuccess(ReservationDetailBean bean);

    void signUpSuccess();
}
