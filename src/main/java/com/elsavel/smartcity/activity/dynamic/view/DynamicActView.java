/*
 * Callback that receives a list of HomeTypeBean entries on success.
 */
package com.elsavel.smartcity.activity.dynamic.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.HomeTypeBean;

import java.util.ArrayList;

public interface DynamicActView extends BaseView {
    void getTypeSuccess(ArrayList<HomeTypeBean> typeList);
}
