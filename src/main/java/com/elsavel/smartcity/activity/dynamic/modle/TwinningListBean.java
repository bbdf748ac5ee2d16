/*
 * Holds one twinning request: id, name, the isDanggongwei flag, creation time, status code with
 * its description and a boolean status flag, and liaison name and phone, each with a getter and
 * setter filled from JSON.
 */
package com.elsavel.smartcity.activity.dynamic.modle;

import java.io.Serializable;

// A twinning (inpairs) request (json.records[] of inpairsList).
public class TwinningListBean implements Serializable {
    private String id;
    private String name;
    private String isDanggongwei;
    /**
     * A long, so an absent value reads as 0.
     */
    private long createdTime;
    private String status;
    private String statusDesc;
    /**
     * A boolean beside the string status; its getter is named isStatusFlag, following the bean
     * rule for boolean properties.
     */
    private boolean statusFlag;
    private String liaisonName;
    private String liaisonTelephone;
    private String type;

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

    /**
     * Kept as a string flag, compared as text.
     */
    public String getIsDanggongwei() {
        return isDanggongwei;
    }

    public void setIsDanggongwei(String isDanggongwei) {
        this.isDanggongwei = isDanggongwei;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public boolean isStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(boolean statusFlag) {
        this.statusFlag = statusFlag;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
