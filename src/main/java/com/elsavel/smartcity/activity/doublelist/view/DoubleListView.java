/*
 * Callback that receives a service order number as an int.
 */
package com.elsavel.smartcity.activity.doublelist.view;

import com.elsavel.smartcity.base.BaseView;

public interface DoubleListView extends BaseView {
    void claimNumSuccess(int serviceOrder);
}
