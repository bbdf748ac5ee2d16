/*
 * Returns today and the same date one year later as java.sql.Date values built from the current
 * time.
 */
package com.elsavel.smartcity.utils;

import java.sql.Date;
import java.util.Calendar;

public class DateUtils {

    // toString() 为 yyyy-MM-dd
    public static Date getCurrentDate() {
        return new Date(System.currentTimeMillis());
    }

    // 一年后的今天
    public static Date getDelayOneYear() {
        Calendar calendar = Calendar.getInstance();
        // Adding a year to February 29 gives February 28.
        calendar.add(Calendar.YEAR, 1);
        return new Date(calendar.getTimeInMillis());
    }
}
