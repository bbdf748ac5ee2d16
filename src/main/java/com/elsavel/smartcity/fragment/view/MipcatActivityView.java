/*
 * Callback signalling that joining an activity succeeded, with no result data.
 */
package com.elsavel.smartcity.fragment.view;

import com.elsavel.smartcity.base.BaseView;

public interface MipcatActivityView extends BaseView {
    void joinActivitySuccess();
}
