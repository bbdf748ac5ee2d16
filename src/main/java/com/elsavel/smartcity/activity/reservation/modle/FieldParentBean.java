/*
 * Plain Serializable holder of one section: an id, a name and the ReservationFieldBean entries
 * under it, with getters and setters only.
 */
package com.elsavel.smartcity.activity.reservation.modle;

import java.io.Serializable;
import java.util.ArrayList;

// A section of the appointment list built by the client; cached with fastjson.
public class FieldParentBean implements Serializable {
    private String id;
    private String name;
    /**
     * fieldList is null until it is set; the getter returns the stored list itself, so changes
     * made through it reach this bean.
     */
    private ArrayList<ReservationFieldBean> fieldList;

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

    public ArrayList<ReservationFieldBean> getFieldList() {
        return fieldList;
    }

    public void setFieldList(ArrayList<ReservationFieldBean> fieldList) {
        this.fieldList = fieldList;
    }
}
