/*
 * Accepts an 18-character ID number only if its format matches, its birth date is real and between
 * 1900 and today, and its last character equals the weighted check code.
 */
package com.elsavel.smartcity.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    // 18位大陆身份证：地区码、出生日期、顺序码、校验码
    public static boolean isIdentityCard(String idCard) {
        if (idCard == null || !idCard.matches("^[1-9]\\d{16}[\\dXx]$")) {
            return false;
        }
        String birth = idCard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates such as 20170230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern already made these 17 characters digits, so each term is 0 to 9 times
            // its weight.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // A sum of 22 gives index 0, so the ID must end in '1'; a lowercase x is compared as 'X'.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
