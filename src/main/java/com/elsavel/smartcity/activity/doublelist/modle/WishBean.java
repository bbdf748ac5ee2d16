/*
 * Holds one wish: its id, the wishing person's name, the wish text and its claim status.
 */
package com.elsavel.smartcity.activity.doublelist.modle;

import java.io.Serializable;

// A tiny wish (json.records[] of the wish list); status "1" means claimed.
public class WishBean implements Serializable {
    private String id;
    private String wishPersonName;
    private String content;
    /**
     * A string code, so checks against it use equals on text rather than numbers.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWishPersonName() {
        return wishPersonName;
    }

    public void setWishPersonName(String wishPersonName) {
        this.wishPersonName = wishPersonName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
