package com.tormevo.xiaoyu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value store for the signed-in user's values (avater, id, code), set up once by App.
 */
public class DataHelper {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("DataHelper", Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return sp.getString(key, "");
    }
}
