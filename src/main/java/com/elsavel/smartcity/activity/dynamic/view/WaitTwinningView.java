/*
 * DynamicWaitTwinningPresenter calls this when an audit submit replies with status "1".
 */
package com.elsavel.smartcity.activity.dynamic.view;

import com.elsavel.smartcity.base.BaseView;

public interface WaitTwinningView extends BaseView {
    void submitAuditSuccess();
}
