package com.elsavel.smartcity.modle;

import java.io.Serializable;

// A banner picture (json.contents[] of the carousel): title paramName, image path paramValue1.
public class Picture implements Serializable {
    private String paramName;
    /**
     * PicturesViewPagerAdapter appends this to the file URL, so it holds only the part after that
     * prefix.
     */
    private String paramValue1;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue1() {
        return paramValue1;
    }

    public void setParamValue1(String paramValue1) {
        this.paramValue1 = paramValue1;
    }
}
