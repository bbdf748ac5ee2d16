/*
 * Stores login state in preferences named "LoginSP". Password, account and gesture password pass
 * through DES3.encode before saving and DES3.decode after loading. Any exception in those paths is
 * printed and turned into false on save or "" on load. Token methods go through
 * SharedPreferencesUtils while every other method uses SPUtils, both with the same file name.
 * Phone, user id, date, login info and organization name are stored as plain strings.
 */
package com.elsavel.smartcity.sp;

import android.content.Context;
import android.text.TextUtils;

import com.elsavel.smartcity.utils.DES3;
import com.elsavel.smartcity.utils.SPUtils;
import com.elsavel.smartcity.utils.SharedPreferencesUtils;

public class LoginSP {
	private static final String PREFS = "LoginSP";
	public static final String PASSWORD = "password";
	public static final String ACCOUNT = "account";
	public static final String PHONE = "phone";
	public static final String USERID = "userId";
	public static final String TOKEN = "token";
	public static final String LOGININFO = "logininfo";
	public static final String DATE = "date";
	public static final String ORGANIZATIONNAME = "organizationName";
	/* 手势密码 */
	public static final String SIGNPASSWORD = "signpassword";

	/**
	 * Checks the stored encoded text without decoding it, so a value that would fail DES3.decode
	 * still counts as remembered; only an absent or "" entry gives false.
	 */
	public static boolean isRemeberPwd(Context AppContext) {
		String pwd = SPUtils.getPrefs(AppContext, PREFS).getString(PASSWORD,
				"");
		if (TextUtils.isEmpty(pwd)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Writes a plain "" without encoding, which isRemeberPwd then reports as not remembered.
	 */
	public static boolean clearPwd(Context AppContext) {
		return SPUtils.getEditor(AppContext, PREFS).putString(PASSWORD, "")
				.commit();
	}

	/**
	 * Encoding runs before the write, so if DES3.encode throws, nothing is stored and false comes
	 * back.
	 */
	public static boolean savePwd(Context AppContext, String pwd) {
		boolean commit = false;
		try {
			commit = SPUtils.getEditor(AppContext, PREFS)
					.putString(PASSWORD, DES3.encode(pwd)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commit;
	}

	/**
	 * A decode failure and a never-saved password both come back as "", so callers cannot tell
	 * them apart.
	 */
	public static String loadPwd(Context AppContext) {
		String pwd = "";
		try {
			pwd = DES3.decode(SPUtils.getPrefs(AppContext, PREFS).getString(
					PASSWORD, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pwd;
	}

	/**
	 * Same encode-then-commit scheme as savePwd, with the same false result when encoding throws.
	 */
	public static boolean saveAccount(Context AppContext, String account) {
		boolean commit = false;
		try {
			commit = SPUtils.getEditor(AppContext, PREFS)
					.putString(ACCOUNT, DES3.encode(account)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commit;
	}

	public static String loadAccount(Context AppContext) {
		String account = "";
		try {
			account = DES3.decode(SPUtils.getPrefs(AppContext, PREFS).getString(
					ACCOUNT, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return account;
	}

	/**
	 * Unlike the password and account, the phone number is stored as given, without DES3.
	 */
	public static boolean savePhone(Context AppContext, String phone) {
		return SPUtils.getEditor(AppContext, PREFS).putString(PHONE, phone)
				.commit();
	}

	public static String loadUserId(Context AppContext) {
		return SPUtils.getPrefs(AppContext, PREFS).getString(USERID, "");
	}

	public static boolean saveUserId(Context AppContext, String userId) {
		return SPUtils.getEditor(AppContext, PREFS).putString(USERID, userId)
				.commit();
	}

	public static String loadPhone(Context AppContext) {
		return SPUtils.getPrefs(AppContext, PREFS).getString(PHONE, "");
	}

	/**
	 * True only when a non-empty token is stored; clearToken's "" counts as no token.
	 */
	public static boolean isRememberToken(Context AppContext) {
		String token = SharedPreferencesUtils.getPrefs(AppContext, PREFS)
				.getString(TOKEN, "");
		if (TextUtils.isEmpty(token)) {
			return false;
		} else {
			return true;
		}
	}

	public static boolean saveToken(Context AppContext, String token) {
		return SharedPreferencesUtils.getEditor(AppContext, PREFS)
				.putString(TOKEN, token).commit();
	}

	/**
	 * Overwrites with "" rather than removing the key.
	 */
	public static boolean clearToken(Context AppContext) {
		return SharedPreferencesUtils.getEditor(AppContext, PREFS)
				.putString(TOKEN, "").commit();
	}

	public static String loadToken(Context AppContext) {
		return SharedPreferencesUtils.getPrefs(AppContext, PREFS).getString(
				TOKEN, "");
	}

	// 时间
	public static boolean saveDate(Context AppContext, String date) {
		return SPUtils.getEditor(AppContext, PREFS).putString(DATE, date)
				.commit();
	}

	public static String loadDate(Context AppContext) {
		return SPUtils.getPrefs(AppContext, PREFS).getString(DATE, "");
	}

	// 登录信息
	public static boolean saveLogininfo(Context AppContext, String logininfo) {
		return SPUtils.getEditor(AppContext, PREFS)
				.putString(LOGININFO, logininfo).commit();
	}

	public static String loadLogininfo(Context AppContext) {
		return SPUtils.getPrefs(AppContext, PREFS).getString(LOGININFO, "");
	}

	/* 手势密码 */
	public static boolean clearSignPwd(Context AppContext) {
		return SPUtils.getEditor(AppContext, PREFS)
				.putString(SIGNPASSWORD, "").commit();
	}

	/**
	 * The gesture password goes through DES3 like the login password; a failed encode stores
	 * nothing and returns false.
	 */
	public static boolean saveSignPwd(Context AppContext, String signpwd) {
		boolean commit = false;
		try {
			commit = SPUtils.getEditor(AppContext, PREFS)
					.putString(SIGNPASSWORD, DES3.encode(signpwd)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commit;
	}

	/**
	 * Returns "" both when decoding fails and when nothing was stored.
	 */
	public static String loadSignPwd(Context AppContext) {
		String pwd = "";
		try {
			pwd = DES3.decode(SPUtils.getPrefs(AppContext, PREFS).getString(
					SIGNPASSWORD, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pwd;
	}

	public static String loadOrganizationName(Context AppContext) {
		return SPUtils.getPrefs(AppContext, PREFS).getString(ORGANIZATIONNAME,
				"");
	}

	public static boolean saveoOrganizationName(Context AppContext,
			String organizationName) {
		return SPUtils.getEditor(AppContext, PREFS)
				.putString(ORGANIZATIONNAME, organizationName).commit();
	}
}
