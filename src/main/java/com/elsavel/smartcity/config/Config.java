/*
 * Holds mutable static settings shared across the app: a storage folder under external storage and
 * two flags that start false.
 */
package com.elsavel.smartcity.config;

import android.os.Environment;

/**
 * App-wide settings and flags.
 */
public class Config {
    public static String sdCardPath = Environment.getExternalStorageDirectory() + "/smartCity/";
    public static boolean ISJION = false;
    public static boolean ISDoublist = false;
}
