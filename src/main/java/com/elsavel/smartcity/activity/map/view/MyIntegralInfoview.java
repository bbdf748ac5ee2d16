/*
 * View contract for the points page: the total record count, the points value and the current page
 * of records, with failed inherited from BaseView.
 */
package com.elsavel.smartcity.activity.map.view;

import com.elsavel.smartcity.activity.my.modle.MyIntegralBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface MyIntegralInfoview extends BaseView {
    void myIntegrateSuccess(int total, String integrals, ArrayList<MyIntegralBean> dataList);
}
