/*
 * Treats a string as blank when trim() leaves nothing, so "\t\n" is blank.
 */
package com.elsavel.smartcity.utils;

public class StringUtils {

    // null、空串或只有空白字符都算空
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
