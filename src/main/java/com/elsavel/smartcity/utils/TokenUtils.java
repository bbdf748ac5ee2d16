/*
 * Wraps LoginSP to read, store and clear a login token. getToken returns the stored token only
 * when LoginSP reports that the remember flag is set, and an empty string otherwise. saveToken
 * first stores the current epoch time in milliseconds as a decimal string, then stores the token.
 */
package com.elsavel.smartcity.utils;

import android.app.Activity;
import android.content.Context;

import com.elsavel.smartcity.sp.LoginSP;

public class TokenUtils {

	// 判断用户是否选择记住token，没有则返回false
	public static boolean isRememberToken(Context context) {
		boolean isRememberUser = LoginSP.isRememberToken(context);
		return isRememberUser;
	}

	// 若isRememberUser判断为False,则返回空token
	// 若isRememberUser判断为True,则返回保存的token
	public static String getToken(Context context) {
		boolean flag = isRememberToken(context);
		String token = "";
		if (flag) {
			token = LoginSP.loadToken(context);
		}else {
			token = "";
		}
		return token;
	}

	// 保存token及保存时间
	public static void saveToken(Context context, String token) {
		long date = System.currentTimeMillis();
		String stringdate = date + "";
		LoginSP.saveDate(context, stringdate);
		LoginSP.saveToken(context,token);
	}

	// 清除保存的token
	public static boolean clearToken(Activity context) {
		boolean flag = false;
		// The result is exactly what LoginSP.clearToken reports; the if/else around it does not
		// change the value.
		boolean tokeFlag = LoginSP.clearToken(context);
		if (tokeFlag) {
			flag = true;
		}else {
			flag = false;
		}
		return flag;
	}
}
