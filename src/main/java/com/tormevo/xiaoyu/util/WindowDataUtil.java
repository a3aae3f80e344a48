/*
 * Reads the default display's pixel metrics for the activity and returns the width when type is 1,
 * otherwise the height.
 */
package com.tormevo.xiaoyu.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class WindowDataUtil {
    /** type 1: screen width in px; otherwise the height. */
    public static int getWindowWidthOrHeight(int type, Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return type == 1 ? dm.widthPixels : dm.heightPixels;
    }
}
