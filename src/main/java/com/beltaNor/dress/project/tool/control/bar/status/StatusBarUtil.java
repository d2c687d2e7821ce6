/*
 * Static helpers that act on an Activity's window and decor view. setTranslucentStatus is used
 * together with setRootViewFitsSystemWindows, which decides whether the layout is pushed below the
 * bar.
 */
package com.beltaNor.dress.project.tool.control.bar.status;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: a transparent bar the content draws under, its colour, its text colour and
 * its height.
 */
public class StatusBarUtil {

    /** 根布局是否为状态栏留出位置 */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        // The content frame's first child is the layout passed to setContentView. Before that call
        // there is none, and nothing changes.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fitSystemWindows);
        }
    }

    /** 透明状态栏, 内容画到状态栏下面 */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // Android ignores setStatusBarColor while FLAG_TRANSLUCENT_STATUS is set, and honours it
        // only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so both flags must be set before the colour
        // below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing into the current flags keeps any other system UI flags already on the decor view.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * dark true gives dark text and icons on the bar. Returns false where the system can't change
     * them (below Android 6).
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes: dark sets it, and otherwise flags & ~bit clears
        // it while leaving the rest unchanged.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension. getIdentifier returns 0 when it is missing, and
        // the height is then reported as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
