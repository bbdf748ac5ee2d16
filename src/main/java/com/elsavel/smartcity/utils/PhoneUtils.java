/*
 * Validates a mainland mobile number with a whole-string pattern; null is rejected.
 */
package com.elsavel.smartcity.utils;

public class PhoneUtils {

    // 大陆手机号：1开头，第二位3-9，共11位
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }
}
