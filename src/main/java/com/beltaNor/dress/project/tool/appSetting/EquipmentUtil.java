/*
 * Reads the running device's Android release, model name and brand straight from android.os.Build;
 * nothing is stored, so each call returns the platform's static value.
 */
package com.beltaNor.dress.project.tool.appSetting;

import android.os.Build;

/**
 * 手机信息
 */
public class EquipmentUtil {

    /**
     * Android version, e.g. "12".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
