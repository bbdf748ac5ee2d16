package com.elsavel.smartcity;

/**
 * AndroidManifest类:
 */
public final class Manifest {
    // 权限管理
    public static final class permission {
        // 极光推送的权限
        public static final String JPUSH_MESSAGE = "com.elsavel.smartcity.permission.JPUSH_MESSAGE";

    }
}
