// Stand-in for JPush (极光推送) JPushInterface, which Maven does not serve: no push service runs; it
// keeps whether push was started or stopped and gives this device a stable registration id.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static boolean sInitialized;
    private static boolean sStopped;

    /** Debug mode only switches the real SDK's logging. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        sInitialized = true;
    }

    /** Empty until init has run, like the real SDK before it has registered. */
    public static String getRegistrationID(Context context) {
        if (!sInitialized) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }
}
