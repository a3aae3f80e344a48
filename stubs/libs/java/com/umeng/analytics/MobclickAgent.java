// Stand-in for UMeng's analytics (MobclickAgent, in com.umeng.umsdk:common), which can't be loaded under
// Robolectric (see UMConfigure): it keeps the page mode and session setting and records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static PageMode pageMode = PageMode.AUTO;
    public static long sessionContinueMillis;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
