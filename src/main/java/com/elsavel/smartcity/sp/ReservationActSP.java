/*
 * Keeps a user id and a content string in the "ReservationActSP" preferences file through SPUtils.
 * Each load falls back to "" for a missing key, and each save or clear returns what commit
 * reports.
 */
package com.elsavel.smartcity.sp;

import android.content.Context;

import com.elsavel.smartcity.utils.SPUtils;

public class ReservationActSP {
	private static final String PREFS="ReservationActSP";
	public static final String USERID="userId";
	
	public static String loadUserId(Context AppContext){
		return SPUtils.getPrefs(AppContext,PREFS).getString(USERID, "");
	}
	public static boolean saveUserId(Context AppContext,String userId){
		return SPUtils.getEditor(AppContext,PREFS).putString(USERID, userId).commit();
	}
	public static final String CONTENT="content";
	
	public static boolean saveContent(Context AppContext,String content){
		return SPUtils.getEditor(AppContext,PREFS).putString(CONTENT, content).commit();
	}
	public static String loadContent(Context AppContext){
		return SPUtils.getPrefs(AppContext,PREFS).getString(CONTENT, "");
	}
	
	/**
	 * An empty string is written in place of removing CONTENT, so after clearing, loadContent
	 * returns "".
	 */
	public static boolean clearContent(Context AppContext){
		return SPUtils.getEditor(AppContext,PREFS).putString(CONTENT, "").commit();
	}

}
