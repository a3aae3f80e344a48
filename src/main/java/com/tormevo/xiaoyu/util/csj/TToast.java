package com.tormevo.xiaoyu.util.csj;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the ad screens.
 */
public class TToast {
    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
