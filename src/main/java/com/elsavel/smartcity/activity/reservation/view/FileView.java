/*
 * Callback interface through which a BaseView implementation receives a list of FieldParentBean
 * entries in its single success method.
 */
package com.elsavel.smartcity.activity.reservation.view;

import com.elsavel.smartcity.activity.reservation.modle.FieldParentBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface FileView extends BaseView {

    void getAppointmentDetailsSuccess(ArrayList<FieldParentBean> fieldList);

}
