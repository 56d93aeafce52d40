/*
 * Stores and reads string and int values in one private SharedPreferences file named "cookie".
 * Writes go through apply(), and reads fall back to defaults.
 */
package com.dranorio.jiangxiplay.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's values in the "cookie" preferences, where the session id lives too.
 */
public class SpUtils {

    private static final String NAME = "cookie";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app; the preferences are looked up
        // again on every call.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key yields an empty string instead of null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key yields 0, so a stored 0 and an absent key look the same.
        return sp(context).getInt(key, 0);
    }
}
