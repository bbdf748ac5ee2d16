/*
 * Callbacks for the service item detail screen: an order number and a claim confirmation.
 */
package com.elsavel.smartcity.activity.doublelist.view;

import com.elsavel.smartcity.base.BaseView;

/**
 * 服务项详情界面
 */
public interface ClaimDetailView extends BaseView {
    void claimNumSuccess(int serviceOrder);//点击去兑换后去获取序列号

    void needToClaimSuccess();//去兑换
}
