/*
 * Plain Serializable holder of one points record, read by MyIntegralRankingsAdapter for its three
 * row texts.
 */
package com.elsavel.smartcity.activity.my.modle;

import java.io.Serializable;

// One points record (integrateSourcePage.records[]): what earned it, the points, when.
public class MyIntegralBean implements Serializable {
    private String sourceName;
    /**
     * The points are kept as a String and shown exactly as stored.
     */
    private String integral;
    /**
     * createdTime is a long that the adapter turns into text with DateUtil.DateLongToString.
     */
    private long createdTime;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
}
