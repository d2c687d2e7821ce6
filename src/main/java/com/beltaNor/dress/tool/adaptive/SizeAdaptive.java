/*
 * Converts dp to pixels from the app's display density, adding 0.5 so a later int cast rounds to
 * nearest.
 */
package com.beltaNor.dress.tool.adaptive;

import com.beltaNor.dress.project.local.application.App;

public class SizeAdaptive {


    /**
     * 进行单位 dip -> px 转化
     */
    public static float dip2px(float dpValue) {
        final float scale = App.getApp().getResources().getDisplayMetrics().density;
        return (dpValue * scale + 0.5f);
    }

}
