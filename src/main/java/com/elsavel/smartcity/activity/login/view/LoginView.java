/*
 * Callback through which a view receives the user after login succeeds.
 */
package com.elsavel.smartcity.activity.login.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.UserBean;

public interface LoginView extends BaseView {
    void loginingSuccess(UserBean userBean);
}
