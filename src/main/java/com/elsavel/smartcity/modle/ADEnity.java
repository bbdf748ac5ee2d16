package com.elsavel.smartcity.modle;

import java.io.Serializable;

// One line of the scrolling notice (TextViewAd): a front label and the text behind it.
public class ADEnity implements Serializable {
    private String mFront;
    private String mBack;

    /**
     * The accessors keep the m prefix, so bean property names read as mFront and mBack.
     */
    public String getmFront() {
        return mFront;
    }

    public void setmFront(String mFront) {
        this.mFront = mFront;
    }

    public String getmBack() {
        return mBack;
    }

    public void setmBack(String mBack) {
        this.mBack = mBack;
    }
}
