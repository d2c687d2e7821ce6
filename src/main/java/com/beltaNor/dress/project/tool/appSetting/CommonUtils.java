package com.beltaNor.dress.project.tool.appSetting;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.beltaNor.dress.project.local.application.App;

import java.util.List;

/**
 * 版本与系统设置
 */
public class CommonUtils {

    public static String getVersionName() {
        try {
            return App.getApp().getPackageManager().getPackageInfo(App.getApp().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when the server's version is newer than the local one, compared number by number:
     * "1.2.10" is newer than "1.2.9", and "1.3" newer than "1.2.9".
     */
    public static boolean contrastVersionName(String server, String local) {
        String[] s = server.split("\\.");
        String[] l = local.split("\\.");
        for (int i = 0; i < Math.max(s.length, l.length); i++) {
            int a = i < s.length ? leadingNumber(s[i]) : 0;
            int b = i < l.length ? leadingNumber(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    /**
     * Whether the activity named is the top one of this app's task.
     */
    public static boolean isForeground(Activity activity, String className) {
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top != null && className.equals(top.getClassName());
    }

    /**
     * Whether the phone has a page for leaving this app out of battery optimisation.
     */
    public static boolean isTargetActivityFinded(Context context) {
        return batteryIntent(context).resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Opens that page (asks to ignore battery optimisation; needs
     * REQUEST_IGNORE_BATTERY_OPTIMIZATIONS in the manifest).
     */
    public static void toBattery(Context context) {
        context.startActivity(batteryIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static int leadingNumber(String part) {
        String digits = part.replaceFirst("(?s)^\\D*(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static Intent batteryIntent(Context context) {
        return new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.getPackageName()));
    }
}
