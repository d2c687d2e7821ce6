/*
 * Static preference access without a Context: each method forwards to the torvoro helper, passing
 * App.getApp() as the context at call time. Reads return the given default when the key is
 * missing, following that helper.
 */
package com.beltaNor.dress.project.tool.storage;

import com.beltaNor.dress.project.local.application.App;

/**
 * The app's preferences without a Context: com.torvoro.utils.SharePreferenceUtil (file
 * "bleConnectionService") with App.getApp() as the context.
 */
public class SharePreferenceUtil {

    public static void putString(String key, String value) {
        // The context is looked up on every call instead of being stored, so App.getApp() must
        // already return the application when any method runs.
        com.torvoro.utils.SharePreferenceUtil.putString(App.getApp(), key, value);
    }

    public static String getString(String key, String defaultValue) {
        return com.torvoro.utils.SharePreferenceUtil.getString(App.getApp(), key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        com.torvoro.utils.SharePreferenceUtil.putBoolean(App.getApp(), key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return com.torvoro.utils.SharePreferenceUtil.getBoolean(App.getApp(), key, defaultValue);
    }

    public static void putInt(String key, int value) {
        com.torvoro.utils.SharePreferenceUtil.putInt(App.getApp(), key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return com.torvoro.utils.SharePreferenceUtil.getInt(App.getApp(), key, defaultValue);
    }
}
