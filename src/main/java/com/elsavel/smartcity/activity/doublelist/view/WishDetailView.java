/*
 * Receives a tiny wish's detail as WishDetailBean and a bare success signal after claiming, both
 * from WishDetailPresenter.
 */
package com.elsavel.smartcity.activity.doublelist.view;

import com.elsavel.smartcity.activity.doublelist.modle.WishDetailBean;
import com.elsavel.smartcity.base.BaseView;

/**
 * 微心愿详情界面
 * */
public interface WishDetailView extends BaseView {
    void getTinyWishByIdSuccess(WishDetailBean wishDetailBean);
    void claimTinyWishSuccess();
}
