/*
 * Callback delivering one page of handling items together with the server's overall item count.
 */
package com.elsavel.smartcity.activity.doublelist.view;

import com.elsavel.smartcity.activity.doublelist.modle.HandleListBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

/**
 * 办事项列表界面
 * */
public interface HandleView extends BaseView {
    void handleListSuccess(int total, ArrayList<HandleListBean> mHandleList);
}
