/*
 * Callback with one success signal that carries no data.
 */
package com.elsavel.smartcity.activity.dynamic.view;

import com.elsavel.smartcity.base.BaseView;

public interface ActivityTwinningView extends BaseView {

    void insertInpairsSuccess();
}
