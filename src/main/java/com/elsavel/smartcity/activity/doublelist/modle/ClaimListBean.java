/*
 * Holds one claimable service or joinable activity as plain properties with paired getters and
 * setters, filled by a JSON mapper. Implementing Serializable lets an instance be put into an
 * Intent or Bundle as an extra.
 */
package com.elsavel.smartcity.activity.doublelist.modle;

import java.io.Serializable;

// A service to claim or an activity to join (json.partyServices[], json.partyActivity[], json.records[]).
public class ClaimListBean implements Serializable {
    private String id;
    private String title;
    private String thumbImg;
    /**
     * A long, so a value absent from the JSON reads as 0 rather than null; the unit is whatever
     * the server sends.
     */
    private long startTime;
    /**
     * Both isSignUp and activityStatus are strings, so callers compare them as text with equals
     * rather than with ==.
     */
    private String isSignUp;
    private String activityStatus;
    private String filePath;
    private String url;
    /**
     * Names are kept as they stand; renaming a field or its accessors changes the property name a
     * by-name JSON mapper looks for.
     */
    private String viewClaimLanscape;
    private String viewDetailsLanscape;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getIsSignUp() {
        return isSignUp;
    }

    public void setIsSignUp(String isSignUp) {
        this.isSignUp = isSignUp;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getViewClaimLanscape() {
        return viewClaimLanscape;
    }

    public void setViewClaimLanscape(String viewClaimLanscape) {
        this.viewClaimLanscape = viewClaimLanscape;
    }

    public String getViewDetailsLanscape() {
        return viewDetailsLanscape;
    }

    public void setViewDetailsLanscape(String viewDetailsLanscape) {
        this.viewDetailsLanscape = viewDetailsLanscape;
    }
}
