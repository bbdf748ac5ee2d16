/*
 * Callback handing a view the WorkListBean list once its request succeeds.
 */
package com.elsavel.smartcity.activity.login.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.WorkListBean;

import java.util.ArrayList;

public interface WorkListView extends BaseView{
    void getWorkUnitListListSuccess(ArrayList<WorkListBean> list);
}
