/*
 * Holds the payload of a twinning push message: the twinning request id, a name and a clerk name.
 */
package com.elsavel.smartcity.activity.dynamic.modle;

import java.io.Serializable;

// The "data" of a twinning push message.
public class TwinningNotiBean implements Serializable {
    /**
     * Stays null if the message data lacks this key, so callers check it before using it as an id.
     */
    private String inpairsId;
    private String name;
    private String clerkName;

    public String getInpairsId() {
        return inpairsId;
    }

    public void setInpairsId(String inpairsId) {
        this.inpairsId = inpairsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClerkName() {
        return clerkName;
    }

    public void setClerkName(String clerkName) {
        this.clerkName = clerkName;
    }
}
