/*
 * Captures device facts of the kind RequestParams carries: app version name, phone brand, the
 * fixed os value android and the OS build version. All are read once in the constructor and
 * exposed only through getters.
 */
package com.elsavel.smartcity.http.bean;

import android.content.Context;

import com.elsavel.smartcity.utils.DeviceUtils;

public class Device {
    private String appVersion;
    private String model;
    private String os;
    private String osVersion;

    public Device(Context context) {
        appVersion = DeviceUtils.getVersionName(context);
        model = DeviceUtils.getPhoneBrand();
        os = "android";
        osVersion = DeviceUtils.getBuildVersion();
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

}
