/*
 * Holds display data for one entry: a location, a time, two counts, a title and an int named
 * reportUrl, each with a plain getter and setter.
 */
package com.elsavel.smartcity.modle;

/**
 * 党员风采：查看更多党员的视频介绍
 */
public class PartyReportBean {

    private String reportLocal;
    /**
     * reportUrl is an int, unlike the text fields, so it takes a numeric value rather than text.
     */
    private int reportUrl;
    private String reportTime;
    /**
     * Both counts are kept as text, so callers show them directly or parse them before doing
     * arithmetic.
     */
    private String reportCount;
    private String reportJionCount;
    private String title;

    public int getReportUrl() {
        return reportUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReportUrl(int reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportLocal() {
        return reportLocal;
    }

    public void setReportLocal(String reportLocal) {
        this.reportLocal = reportLocal;
    }

    public String getReportCount() {
        return reportCount;
    }

    public void setReportCount(String reportCount) {
        this.reportCount = reportCount;
    }

    public String getReportJionCount() {
        return reportJionCount;
    }

    public void setReportJionCount(String reportJionCount) {
        this.reportJionCount = reportJionCount;
    }
}
