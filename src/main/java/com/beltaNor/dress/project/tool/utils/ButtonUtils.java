package com.beltaNor.dress.project.tool.utils;

/**
 * for：防止按钮连续点击；返回 true 表示这次点击有效（与上次点击相隔足够久）
 */
public class ButtonUtils {

    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    public static boolean isValidClick() {
        return isValidClick(-1);
    }

    /**
     * A click on another view is always accepted; a second click on the same view within one second is not.
     */
    public static synchronized boolean isValidClick(int buttonId) {
        long time = System.currentTimeMillis();
        if (buttonId == lastButtonId && lastClickTime > 0 && time - lastClickTime < DIFF) {
            return false;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return true;
    }
}
