/*
 * Holds the home page ids and counts delivered to HomeView.getTypeIdByHomePageSuccess, with a
 * plain getter and setter for each field and no checks.
 */
package com.elsavel.smartcity.modle;

public class HomeTypeId {

    private String aboutUsId;
    private String microHostId;
    private String activityId;
    private String messageId;
    /**
     * The two counts are stored as strings like the ids, so a caller that needs a number must
     * parse them and handle a null or non-numeric value.
     */
    private String activityOrderCount;
    private String reportCount;

    public String getAboutUsId() {
        return aboutUsId;
    }

    public void setAboutUsId(String aboutUsId) {
        this.aboutUsId = aboutUsId;
    }

    public String getMicroHostId() {
        return microHostId;
    }

    public void setMicroHostId(String microHostId) {
        this.microHostId = microHostId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getActivityOrderCount() {
        return activityOrderCount;
    }

    public void setActivityOrderCount(String activityOrderCount) {
        this.activityOrderCount = activityOrderCount;
    }

    public String getReportCount() {
        return reportCount;
    }

    public void setReportCount(String reportCount) {
        this.reportCount = reportCount;
    }
}
