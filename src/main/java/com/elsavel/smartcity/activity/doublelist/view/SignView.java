/*
 * Receives SignPresenter's three results: sign-in data as a SignBean, store and signDay strings
 * after signing, and a service order number.
 */
package com.elsavel.smartcity.activity.doublelist.view;

import com.elsavel.smartcity.activity.doublelist.modle.SignBean;
import com.elsavel.smartcity.base.BaseView;

/**
 * 签到界面
 * */
public interface SignView extends BaseView {

    void getSignDaysSuccess(SignBean signBean);

    void SignSuccess(String store, String signDay);

    void claimNumSuccess(int serviceOrder);//点击去兑换后去获取序列号
}
