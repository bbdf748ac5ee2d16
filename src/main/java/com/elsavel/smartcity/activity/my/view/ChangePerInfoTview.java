/*
 * Callback contract through which a view receives the user after an account update succeeds.
 */
package com.elsavel.smartcity.activity.my.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.UserBean;

public interface ChangePerInfoTview extends BaseView {
    void updateAccountSuccess(UserBean bean);
}
