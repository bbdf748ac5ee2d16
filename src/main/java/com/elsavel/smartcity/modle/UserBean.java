/*
 * Serializable bean of account fields with a getter and setter per field, so both Gson, which maps
 * by field name, and fastjson, which maps by property, can read it. Field and property names must
 * therefore match the stored JSON keys, or a value is lost on the round trip through LoginSP.
 */
package com.elsavel.smartcity.modle;

import java.io.Serializable;

// The logged-in account (json of loginContent/logining, register, updateAccount); stored in LoginSP with fastjson, read back with Gson.
public class UserBean implements Serializable {
    /**
     * id is separate from loginName; both are kept as received.
     */
    private String id;
    private String loginName;
    /**
     * Shown as the name on the personal tab on each resume.
     */
    private String userName;
    private String telephone;
    private String sex;
    private String cardNo;
    /**
     * birthDay is a long while joinOrgDate is a String, so the two dates arrive in different forms
     * and need different handling.
     */
    private long birthDay;
    private String joinOrgDate;
    /**
     * orgId and orgName are stored separately, and nothing here keeps them in step.
     */
    private String orgId;
    private String orgName;
    private String orgResidentId;
    private String detailAddress;
    /**
     * MyFragment treats null and the empty string alike and shows the large default image; any
     * other value goes to Glide as the image source.
     */
    private String headPortrait;
    /**
     * isReport and type are strings, so their allowed values are fixed by the data, not checked
     * here.
     */
    private String isReport;
    private String type;
    /**
     * Clerk and liaison contacts are plain strings; the telephone numbers get no format check.
     */
    private String clerkName;
    private String clerkTelephone;
    private String liaisonName;
    private String liaisonTelephone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public long getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(long birthDay) {
        this.birthDay = birthDay;
    }

    public String getJoinOrgDate() {
        return joinOrgDate;
    }

    public void setJoinOrgDate(String joinOrgDate) {
        this.joinOrgDate = joinOrgDate;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgResidentId() {
        return orgResidentId;
    }

    public void setOrgResidentId(String orgResidentId) {
        this.orgResidentId = orgResidentId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getIsReport() {
        return isReport;
    }

    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
}
