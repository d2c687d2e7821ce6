package com.beltaNor.dress.tool.MLog;

import android.util.Log;

/**
 * 日志: every line under the tag "MLog".
 */
public class MLog {

    private static final String TAG = "MLog";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }
}
