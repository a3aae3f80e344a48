// Stand-in for GDT (优量汇) GDTADManager, which Maven does not serve: the ad SDK start-up. The plain
// local ads need no set-up.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        return true;
    }
}
