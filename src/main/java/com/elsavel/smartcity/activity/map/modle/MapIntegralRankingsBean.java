package com.elsavel.smartcity.activity.map.modle;

import java.io.Serializable;

// A person in the map points ranking.
public class MapIntegralRankingsBean implements Serializable {
    private String headPortrait;
    private String userName;
    private String joinOrgDate;
    private long birthDay;
    private String integral;
    private String telephone;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getJoinOrgDate() {
        return joinOrgDate;
    }

    public void setJoinOrgDate(String joinOrgDate) {
        this.joinOrgDate = joinOrgDate;
    }

    public long getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(long birthDay) {
        this.birthDay = birthDay;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
