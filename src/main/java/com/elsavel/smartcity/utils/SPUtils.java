/*
 * Opens a named private SharedPreferences file, or a new editor on it whose changes take effect
 * only once the caller commits or applies them.
 */
package com.elsavel.smartcity.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    public static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context, String name) {
        return getPrefs(context, name).edit();
    }
}
