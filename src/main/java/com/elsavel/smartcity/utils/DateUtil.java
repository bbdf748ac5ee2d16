/*
 * Formats epoch milliseconds as a date and reads today's year, 1-based month and day of month from
 * the default calendar.
 */
package com.elsavel.smartcity.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    // 毫秒时间转为 yyyy-MM-dd
    public static String DateLongToString(long time) {
        // A new formatter per call, using the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    public static int getCurrentYeatNow() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    // 月份从1开始
    public static int getCurrentMonthNow() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
