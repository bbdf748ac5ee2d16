/*
 * Callbacks through which the home screen receives parsed data: carousel pictures, type lists,
 * message notifications, a claim count, a paged dynamic list with its total, the home page type
 * ids and app categories. Failures arrive through the failed method inherited from BaseView.
 */
package com.elsavel.smartcity.fragment.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.HomeTypeBean;
import com.elsavel.smartcity.modle.HomeTypeId;
import com.elsavel.smartcity.modle.LatestReportBean;
import com.elsavel.smartcity.modle.MenuListBean;
import com.elsavel.smartcity.modle.Picture;
import com.elsavel.smartcity.modle.messageNotificationBean;

import java.util.ArrayList;

public interface HomeView extends BaseView {


    void carouselFigureSuccess(ArrayList<Picture> pictures);

    void getTypeSuccess(ArrayList<HomeTypeBean> homeTypeBeans);

    void messageNotificationSuccess(ArrayList<messageNotificationBean> messageNotificationBeans);

    void claimNumSuccess(int claimNum);


    void DynamicGetListSuccess(int total, ArrayList<LatestReportBean> latestReportBeans);


    void getTypeIdByHomePageSuccess(HomeTypeId homeTypeId);


    void getAppCategorySuccess(ArrayList<MenuListBean> menuListBeans);
}
