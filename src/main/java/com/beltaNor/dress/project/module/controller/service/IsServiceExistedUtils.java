package com.beltaNor.dress.project.module.controller.service;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 服务是否在运行
 */
public class IsServiceExistedUtils {

    /**
     * Whether a service of this app with that class name is running.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
