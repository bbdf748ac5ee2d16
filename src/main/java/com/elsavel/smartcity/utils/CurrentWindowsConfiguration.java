/*
 * Reports whether the context's current resource configuration counts as portrait, by testing it
 * only against landscape.
 */
package com.elsavel.smartcity.utils;

import android.content.Context;
import android.content.res.Configuration;

public class CurrentWindowsConfiguration {
    private Context mContext;

    public CurrentWindowsConfiguration(Context context) {
        this.mContext = context;
    }

    // true：竖屏，false：横屏
    public boolean getCurrentWindows() {
        // Undefined or square orientation also counts as portrait here.
        return mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
