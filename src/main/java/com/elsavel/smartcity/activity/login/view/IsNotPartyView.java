/*
 * Callbacks telling a view that a verification-code request or register1 succeeded.
 */
package com.elsavel.smartcity.activity.login.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.UserBean;

public interface IsNotPartyView extends BaseView {
	//获取验证码
	void getVerificationCodeSuccess();
	 void register1Success(UserBean bodyBean);
}
