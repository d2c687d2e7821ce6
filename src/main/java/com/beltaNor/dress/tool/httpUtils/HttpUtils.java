/*
 * Two Android status checks: whether the active network is available, and whether this app's
 * process runs at any importance other than foreground. isNetworkConnected returns false for a
 * null context or no active network; isBackground returns false when no running process carries
 * the package name.
 */
package com.beltaNor.dress.tool.httpUtils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.List;

public class HttpUtils {

    /**
     * 判断网络连接情况
     *
     * @return
     * true 网络连接正常
     * false 网络连接异常
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context yields false without a lookup.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                // Only the active network is consulted; availability, not a completed connection,
                // decides the result.
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
    /**
     * 判断应用是否处于后台
     */
    public static boolean isBackground(Context context) {

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // Matches process name against the package name, so only the app's main process is
        // checked.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace ="
                        + appProcess.importance
                        + ",context.getClass().getName()="
                        + context.getClass().getName());
                // Any importance other than IMPORTANCE_FOREGROUND, including visible or service
                // levels, counts as background.
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台"
                            + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台"
                            + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

}
