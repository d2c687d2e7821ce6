package com.beltaNor.dress.project.tool.control.imageView;

import android.app.Activity;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

/**
 * Opens the image picker; the chosen paths come back to onActivityResult with request code 998.
 */
public class SelectImageUtils {

    /**
     * @param maxNum 最多可选几张, 大于 1 时可多选
     */
    public static void selectPhoto(Activity activity, String title, boolean needCrop, boolean needCamera, int maxNum) {
        ISNav.getInstance().toListActivity(activity, new ISListConfig.Builder()
                .multiSelect(maxNum > 1).maxNum(maxNum).title(title).build(), 998);
    }
}
