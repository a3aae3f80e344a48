// Stand-in for Pangle's TTAdManager: makes the TTAdNative that loads the plain local ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** Download ads are never served here, so the network types are not needed. */
    public TTAdManager setDirectDownloadNetworkType(int... types) {
        return this;
    }

    /** The plain ads need no phone or location permission, so nothing is asked. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
