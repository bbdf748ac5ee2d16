/*
 * Bean of a party organisation's id, name, type and liaison contact, plus a check flag for
 * selection; each field has a getter and setter so a JSON mapper can fill it by name.
 */
package com.elsavel.smartcity.modle;

import java.io.Serializable;

// A party organisation inside ParentOrgBean.partyOrgList; check is client-side.
public class partyOrgBean implements Serializable {
    private String id;
    private String name;
    private String type;
    /**
     * liaisonName and liaisonTelephone are per-organisation contacts kept as strings with no
     * format check.
     */
    private String liaisonName;
    private String liaisonTelephone;
    /**
     * Starts false unless set, so a freshly parsed organisation is unselected.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLiaisonName() {
        return liaisonName;
    }

    public void setLiaisonName(String liaisonName) {
        this.liaisonName = liaisonName;
    }

    public String getLiaisonTelephone() {
        return liaisonTelephone;
    }

    public void setLiaisonTelephone(String liaisonTelephone) {
        this.liaisonTelephone = liaisonTelephone;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
