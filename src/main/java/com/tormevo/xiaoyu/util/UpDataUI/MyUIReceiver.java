package com.tormevo.xiaoyu.util.UpDataUI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "通知" broadcasts and hands the JSON in extra "key" to the listener.
 */
public class MyUIReceiver extends BroadcastReceiver {
    /** Codes for the video list: play the current item / stop playing. */
    public static final String START_VIDEO = "1";
    public static final String STOP_VIDEO = "2";

    private UpdateUIListenner updateUIListenner;

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra("key");
        if (msg != null && updateUIListenner != null) {
            updateUIListenner.UpdateUI(msg);
        }
    }

    public void SetOnUpdateUIListenner(UpdateUIListenner updateUIListenner) {
        this.updateUIListenner = updateUIListenner;
    }
}
