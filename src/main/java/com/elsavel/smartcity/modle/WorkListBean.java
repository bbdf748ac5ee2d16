/*
 * Groups work units under a named category: a string id and name plus a list of OrgResidentBean
 * units, which a JSON mapper fills by name.
 */
package com.elsavel.smartcity.modle;

import com.elsavel.smartcity.activity.login.modle.OrgResidentBean;
import java.io.Serializable;
import java.util.ArrayList;

// A work-unit category (json.workUnitList[]) with its units.
public class WorkListBean implements Serializable {
    private String id;
    private String name;
    private ArrayList<OrgResidentBean> workUnitList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Hands out the list itself, so changes made through it reach this bean.
     */
    public ArrayList<OrgResidentBean> getWorkUnitList() {
        return workUnitList;
    }

    public void setWorkUnitList(ArrayList<OrgResidentBean> workUnitList) {
        this.workUnitList = workUnitList;
    }
}
