/*
 * Callback contract for the list presenter: success delivers the server's total with one page of
 * entries, and failures arrive via BaseView.
 */
package com.elsavel.smartcity.activity.school.view;

import com.elsavel.smartcity.activity.school.modle.SchoolBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface SchoolView extends BaseView {

    void microPartySchoolListSuccess(int total, ArrayList<SchoolBean> dataList);
}
