/*
 * Callbacks XiaoQuListPresenter uses to deliver parsed street/town and plot lists; its errors go
 * through the failed method inherited from BaseView.
 */
package com.elsavel.smartcity.activity.login.view;

import com.elsavel.smartcity.activity.login.modle.OrgResidentBean;
import com.elsavel.smartcity.activity.login.modle.OrgStreetTownBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface XiaoQuListView extends BaseView{
    void orgStreetTownListSuccess(ArrayList<OrgStreetTownBean> orgStreetTownList);

    void orgPlotServiceListSuccess(ArrayList<OrgResidentBean> orgResidentList);

}
