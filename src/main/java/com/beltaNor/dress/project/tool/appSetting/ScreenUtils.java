/*
 * Reports the screen width from the system Resources' display metrics, so callers need no Context
 * or Activity.
 */
package com.beltaNor.dress.project.tool.appSetting;

import android.content.res.Resources;

public class ScreenUtils {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
