/*
 * Carries one detail record as six string fields with plain getters and setters, no checks and no
 * defaults beyond null.
 */
package com.elsavel.smartcity.activity.doublelist.modle;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java serialization derives one from the class
 * shape; adding, removing or retyping a field changes it, and objects written with the old shape
 * then fail to read back.
 */
public class WishDetailBean implements Serializable {
    private String id;
    private String wishPersonName;
    private String content;
    /**
     * Kept as a String, so leading zeros, spaces or separators in the number survive unchanged.
     */
    private String liaisonTelephone;
    private String liaisonName;
    private String partyOrgName;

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

    public String getLiaisonTelephone() {
        return liaisonTelephone;
    }

    public void setLiaisonTelephone(String liaisonTelephone) {
        this.liaisonTelephone = liaisonTelephone;
    }

    public String getLiaisonName() {
        return liaisonName;
    }

    public void setLiaisonName(String liaisonName) {
        this.liaisonName = liaisonName;
    }

    public String getPartyOrgName() {
        return partyOrgName;
    }

    public void setPartyOrgName(String partyOrgName) {
        this.partyOrgName = partyOrgName;
    }
}
