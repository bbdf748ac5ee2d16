/*
 * View callbacks for the password change screen, beyond those of BaseView.
 */
package com.elsavel.smartcity.activity.setting.view;

import com.elsavel.smartcity.base.BaseView;

public interface ChangePwdView extends BaseView {

    //更新密码成功
    void updatePasswordSuccess();
}
