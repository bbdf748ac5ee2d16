/*
 * Serializable bean of article fields with one getter and setter per field, which lets fastjson
 * and other bean-property mappers read and write every field by name; it holds no logic.
 */
package com.elsavel.smartcity.modle;

import java.io.Serializable;

// An article (dynamicGetList contents[], myReadNo/myLikeNo records[], getDetails json); cached with fastjson.
public class LatestReportBean implements Serializable {
    private String id;
    private String title;
    private String summary;
    private String thumbImg;
    /**
     * The only numeric field; the creation time is stored as received, with no conversion here.
     */
    private long createdTime;
    /**
     * readNo and likeNo are counts held as strings, so any arithmetic on them needs parsing first.
     */
    private String readNo;
    private String likeNo;
    /**
     * A String rather than a boolean, so its allowed values come from the data, not from this
     * class.
     */
    private String isBigThing;
    /**
     * pathContent and pathAll are stored unchanged; nothing here joins them to a base URL.
     */
    private String pathContent;
    private String pathAll;
    /**
     * Kept apart from thumbImg; the two image fields are set independently and neither falls back
     * to the other.
     */
    private String landscapeUrl;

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getReadNo() {
        return readNo;
    }

    public void setReadNo(String readNo) {
        this.readNo = readNo;
    }

    public String getLikeNo() {
        return likeNo;
    }

    public void setLikeNo(String likeNo) {
        this.likeNo = likeNo;
    }

    public String getIsBigThing() {
        return isBigThing;
    }

    public void setIsBigThing(String isBigThing) {
        this.isBigThing = isBigThing;
    }

    public String getPathContent() {
        return pathContent;
    }

    public void setPathContent(String pathContent) {
        this.pathContent = pathContent;
    }

    public String getPathAll() {
        return pathAll;
    }

    public void setPathAll(String pathAll) {
        this.pathAll = pathAll;
    }

    public String getLandscapeUrl() {
        return landscapeUrl;
    }

    public void setLandscapeUrl(String landscapeUrl) {
        this.landscapeUrl = landscapeUrl;
    }
}
