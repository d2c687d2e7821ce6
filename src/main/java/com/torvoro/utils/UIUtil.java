package com.torvoro.utils;

import android.os.Handler;

/**
 * Hands work to the service's handler thread.
 */
public class UIUtil {

    public static void setMessage(Handler handler, int what) {
        handler.sendEmptyMessage(what);
    }
}
