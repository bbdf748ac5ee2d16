package com.elsavel.smartcity.modle;

import java.io.Serializable;

// A notice headline (json.contents[] of the home notices).
public class messageNotificationBean implements Serializable {
    /**
     * Only the title is kept; other keys in contents[] are ignored on parsing.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
