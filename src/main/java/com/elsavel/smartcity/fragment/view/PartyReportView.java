/*
 * Receives PartyReportPresenter's results: a bare success signal for registration and the parsed
 * specialty list.
 */
package com.elsavel.smartcity.fragment.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.Specialty;

import java.util.ArrayList;

public interface PartyReportView extends BaseView {
    void userReportSuccess();

    void orgSpecialtyListSuccess(ArrayList<Specialty> specialtyList);
}
