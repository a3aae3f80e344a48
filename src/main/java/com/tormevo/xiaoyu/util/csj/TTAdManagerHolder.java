/*
 * Starts the Pangle SDK with a fixed app id and name on the first init call; later calls do
 * nothing.
 */
package com.tormevo.xiaoyu.util.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the 穿山甲 (Pangle) ad SDK once and hands out its TTAdManager.
 */
public class TTAdManagerHolder {
    private static final String APP_ID = "YOUR_CSJ_APP_ID";
    private static boolean sInit;

    public static TTAdManager get() {
        // get must follow init; before that it throws instead of returning a manager.
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(APP_ID).appName("小隅").build());
            sInit = true;
        }
    }
}
