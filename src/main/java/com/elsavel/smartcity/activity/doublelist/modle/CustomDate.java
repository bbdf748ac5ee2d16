/*
 * Holds a year, month and day for the calendar, either given directly or taken from today's date.
 */
package com.elsavel.smartcity.activity.doublelist.modle;

import java.io.Serializable;
import java.util.Calendar;

// A calendar date shown by CalendarCard; month is 1-based.
public class CustomDate implements Serializable {
    public int year;
    public int month;
    public int day;

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public CustomDate() {
        // Uses the device's default time zone, so "today" follows the phone's clock and zone.
        Calendar c = Calendar.getInstance();
        this.year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 turns March from 2 into 3.
        this.month = c.get(Calendar.MONTH) + 1;
        this.day = c.get(Calendar.DAY_OF_MONTH);
    }
}
