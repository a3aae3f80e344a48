package com.tormevo.xiaoyu.util.csj;

import android.app.Activity;
import android.view.WindowManager;

public class UIUtils {
    /** Lets the screen show above the lock screen and wake the display. */
    public static void setShowOnLocked(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }
}
