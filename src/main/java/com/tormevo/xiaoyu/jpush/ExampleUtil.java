/*
 * Static helpers that read device and app values from a Context. getImei, getAppKey and GetVersion
 * catch failures and return a fallback: the caller's default, null, or Unknown. getDeviceId
 * returns whatever Settings gives. isEmpty treats null and whitespace-only strings alike, and
 * getImei uses it to choose its fallback.
 */
package com.tormevo.xiaoyu.jpush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device and app facts shown on the push test panel.
 */
public class ExampleUtil {

    public static boolean isEmpty(String s) {
        // Trims before measuring, so a string of only spaces counts as empty, as null does.
        return s == null || s.trim().length() == 0;
    }

    /** The phone's IMEI, or the given default when it can't be read. */
    public static String getImei(Context context, String imei) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the IMEI needs the phone-state permission and throws SecurityException for
            // ordinary apps on newer Android versions. The catch turns that, or a missing
            // TelephonyManager, into the given default.
            String ret = tm.getDeviceId();
            return isEmpty(ret) ? imei : ret;
        } catch (Exception e) {
            return imei;
        }
    }

    /** The JPUSH_APPKEY meta-data of the manifest, null when absent. */
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The null check covers a manifest with no meta-data at all, where metaData is left
            // null.
            return ai.metaData == null ? null : ai.metaData.getString("JPUSH_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID can change after a factory reset, and on Android 8 and later it differs per
        // app signing key and user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String GetVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The fallback covers only a missing package. versionName itself can still be null
            // when the app declares no version name.
            return "Unknown";
        }
    }
}
