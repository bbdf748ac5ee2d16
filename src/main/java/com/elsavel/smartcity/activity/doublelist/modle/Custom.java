package com.elsavel.smartcity.activity.doublelist.modle;

import java.io.Serializable;

// A signed-in day marked on CalendarCard; month is 1-based.
public class Custom implements Serializable {
    public int year;
    public int month;
    public int day;

    /**
     * month is 1-based. For example, March is 3, not Calendar.MARCH (2).
     */
    public Custom(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
