/*
 * Plain Serializable holder for one list entry, with getters and setters only and no checks. The
 * Strings stay null and the two times stay 0 until set. The class declares no serialVersionUID, so
 * Java derives one from the class's shape, and adding or removing a field changes it. That matters
 * for any copy serialized with the old shape.
 */
package com.elsavel.smartcity.activity.reservation.modle;

import java.io.Serializable;

// A field / activity / service / red base (appointment lists, partyResources[], records[]); typeId and typeName are set by the client; cached with fastjson.
public class ReservationFieldBean implements Serializable {
    /**
     * equals and hashCode are not overridden, so two beans with the same id still count as
     * different objects in collections.
     */
    private String id;
    private String title;
    private String summary;
    private String thumbImg;
    private String address;
    private String contactName;
    private String contactPhone;
    private long startTime;
    private long endTime;
    /**
     * signNumber is a String, so any count held here is compared and shown as text, not as a
     * number.
     */
    private String signNumber;
    private String typeId;
    private String typeName;
    /**
     * isSignUp is a String, not a boolean, so it is null when absent rather than false, and
     * callers compare its text.
     */
    private String isSignUp;
    private String url;
    /**
     * viewDetailsLanscape sits beside url as a second link field; both are plain Strings with no
     * format check.
     */
    private String viewDetailsLanscape;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(String signNumber) {
        this.signNumber = signNumber;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIsSignUp() {
        return isSignUp;
    }

    public void setIsSignUp(String isSignUp) {
        this.isSignUp = isSignUp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getViewDetailsLanscape() {
        return viewDetailsLanscape;
    }

    public void setViewDetailsLanscape(String viewDetailsLanscape) {
        this.viewDetailsLanscape = viewDetailsLanscape;
    }
}
