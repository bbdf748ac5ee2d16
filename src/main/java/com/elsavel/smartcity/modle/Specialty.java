/*
 * Bean of a specialty's id and name plus a check flag that SpecialtyListAdapter reads to highlight
 * the cell.
 */
package com.elsavel.smartcity.modle;

import java.io.Serializable;

// A specialty to tick (json.orgSpecialtyList[]); check is client-side.
public class Specialty implements Serializable {
    private String id;
    private String name;
    /**
     * Starts false unless set, so a freshly parsed item shows unselected.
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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
