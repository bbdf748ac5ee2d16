/*
 * Holds one street or town with the residential areas under it, plus a check flag
 * StreetTownExpAdapter reads to highlight the group.
 */
package com.elsavel.smartcity.activity.login.modle;

import java.io.Serializable;
import java.util.ArrayList;

// A street/town with its residential areas (json.orgStreetTownList[]); check is client-side.
public class OrgStreetTownBean implements Serializable {
    private String name;
    /**
     * Stays null until set; StreetTownExpAdapter counts children with size on it, so it must be
     * set before the list is shown.
     */
    private ArrayList<OrgResidentBean> orgResidentList;
    /**
     * Defaults to false and is independent of the children's own check flags; setting it does not
     * check any residential area.
     */
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<OrgResidentBean> getOrgResidentList() {
        return orgResidentList;
    }

    public void setOrgResidentList(ArrayList<OrgResidentBean> orgResidentList) {
        this.orgResidentList = orgResidentList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
