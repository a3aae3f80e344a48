package com.tormevo.xiaoyu.util;

/**
 * Guards buttons against repeated taps.
 */
public class UtilsButton {
    private static final long MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /** true when at least a second has passed since the last allowed tap. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
