/*
 * Sets this device's push alias through the JPush SDK, passing the application context and a fixed
 * sequence number.
 */
package com.elsavel.smartcity.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 设置极光推送别名
 */
public class JGSetAlias {
    private static final int SEQUENCE = 1;
    private Context mContext;

    public JGSetAlias(Context context) {
        this.mContext = context;
    }

    public void setAlias(String alias) {
        JPushInterface.setAlias(mContext.getApplicationContext(), SEQUENCE, alias);
    }
}
