/*
 * Receives WishPresenter's result: the overall wish count and one page of WishBean items, possibly
 * empty.
 */
package com.elsavel.smartcity.activity.doublelist.view;

import com.elsavel.smartcity.activity.doublelist.modle.WishBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

/**
 * 微心愿列表界面
 * */
public interface WishView extends BaseView {
    void getTinyWishListSuccess(int total, ArrayList<WishBean> mList);
}
