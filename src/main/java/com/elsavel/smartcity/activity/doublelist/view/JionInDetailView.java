/*
 * A success callback without data, alongside whatever BaseView declares.
 */
package com.elsavel.smartcity.activity.doublelist.view;

import com.elsavel.smartcity.base.BaseView;

/**
 * 活动详情界面
 * */
public interface JionInDetailView extends BaseView {
    void needToParticipateSuccess();

}
