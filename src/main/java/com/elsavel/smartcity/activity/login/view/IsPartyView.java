/*
 * Callbacks telling a view that a verification-code request or registration succeeded, with the
 * user.
 */
package com.elsavel.smartcity.activity.login.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.UserBean;

public interface IsPartyView extends BaseView {
	//获取验证码
    void getVerificationCodeSuccess();
    //注册
	void registerSuccess(UserBean bodyBean);
}
