/*
 * Wraps a single sign-in time as a long, which stays 0 until set.
 */
package com.elsavel.smartcity.activity.doublelist.modle;

public class SignedBean {
    private long signinTime;

    public long getSigninTime() {
        return signinTime;
    }

    public void setSigninTime(long signinTime) {
        this.signinTime = signinTime;
    }
}
