/*
 * Holds a sign-in status record as plain string fields plus a list of SignedBean entries, each
 * carrying one sign-in timestamp. Values are stored and returned exactly as given, with no parsing
 * or checks, so numeric-looking fields such as signDay stay strings.
 */
package com.elsavel.smartcity.activity.doublelist.modle;

import java.util.ArrayList;

public class SignBean {
    private String isSign;
    private String signDay;
    private String integral;

    private String integralSign;
    /**
     * Null until setContents runs; the setter keeps the caller's list object itself, so later
     * edits to that list show through getContents.
     */
    private ArrayList<SignedBean> contents;

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getSignDay() {
        return signDay;
    }

    public void setSignDay(String signDay) {
        this.signDay = signDay;
    }

    public String getIntegralSign() {
        return integralSign;
    }

    public void setIntegralSign(String integralSign) {
        this.integralSign = integralSign;
    }

    public ArrayList<SignedBean> getContents() {
        return contents;
    }

    public void setContents(ArrayList<SignedBean> contents) {
        this.contents = contents;
    }
}
