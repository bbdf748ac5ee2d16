/*
 * DynamicTwinningPresenter calls this with the total and parsed TwinningListBean records; failures
 * use BaseView's failed(String).
 */
package com.elsavel.smartcity.activity.dynamic.view;

import com.elsavel.smartcity.activity.dynamic.modle.TwinningListBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface TwinningView extends BaseView{
    void inpairsListSuccess(int total, ArrayList<TwinningListBean> mData);
}
