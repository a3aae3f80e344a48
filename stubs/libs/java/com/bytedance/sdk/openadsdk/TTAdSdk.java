// Stand-in for the Pangle (穿山甲) ad SDK entry point, which Maven does not serve: it starts no
// service and hands out one TTAdManager that serves plain local ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager init(Context context, TTAdConfig config) {
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
