/*
 * Groups a list of partyOrgBean entries under a name, together with a checked flag.
 */
package com.elsavel.smartcity.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so serializing an instance also serializes partyOrgList and each element in it,
 * which must then be Serializable as well.
 */
public class ParentOrgBean implements Serializable {
    private String name;
    private boolean isCheck;
    private ArrayList<partyOrgBean> partyOrgList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<partyOrgBean> getPartyOrgList() {
        return partyOrgList;
    }

    public void setPartyOrgList(ArrayList<partyOrgBean> partyOrgList) {
        this.partyOrgList = partyOrgList;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
