/*
 * Plain Serializable holder of one school item, with getters and setters and no logic.
 */
package com.elsavel.smartcity.activity.school.modle;

import java.io.Serializable;

// A micro party school item (json.contents[]); ispdf "yes"/"no"; cached with fastjson.
public class SchoolBean implements Serializable {
    private String id;
    private String title;
    /**
     * ispdf is kept as a String, so callers compare its text rather than a boolean; it is null
     * until set.
     */
    private String ispdf;
    private long createdTime;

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

    public String getIspdf() {
        return ispdf;
    }

    public void setIspdf(String ispdf) {
        this.ispdf = ispdf;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
}
