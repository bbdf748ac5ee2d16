/*
 * Callback contract for the detail presenter: the success path receives the parsed content list,
 * and failures come through BaseView.
 */
package com.elsavel.smartcity.activity.school.view;

import com.elsavel.smartcity.activity.school.modle.SchoolDetailBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface SchoolDetailView extends BaseView {

    void microPartySchoolContentSuccess(ArrayList<SchoolDetailBean> dataList);
}
