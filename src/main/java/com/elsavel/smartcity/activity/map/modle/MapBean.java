/*
 * Holds one map marker's data as plain fields with getters and setters, and is Serializable.
 * MapActivity reads the name for the marker text, the latitude and longitude for placement, and
 * the id for the points screen.
 */
package com.elsavel.smartcity.activity.map.modle;

import java.io.Serializable;

// A map mark (partyOrgList[], serviceStationList[], brandList[] of findAllPartyOrg).
public class MapBean implements Serializable {
    /**
     * id is the value MapActivity passes as the id extra to MapIntegralInfoActivity.
     */
    private String id;
    private String type;
    private String name;
    private String picUrl;
    private String detailAddress;
    private String clerkName;
    private String clerkTelephone;
    private long foundTime;
    /**
     * latitude and longitude stay 0.0 when never set, and placeMarks still counts such a marker
     * when it computes the bounds.
     */
    private double latitude;
    private double longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getClerkName() {
        return clerkName;
    }

    public void setClerkName(String clerkName) {
        this.clerkName = clerkName;
    }

    public String getClerkTelephone() {
        return clerkTelephone;
    }

    public void setClerkTelephone(String clerkTelephone) {
        this.clerkTelephone = clerkTelephone;
    }

    public long getFoundTime() {
        return foundTime;
    }

    public void setFoundTime(long foundTime) {
        this.foundTime = foundTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
