/*
 * Reads and writes strings in the app-private "adtop_preferences" SharedPreferences file. Writes
 * use apply, so they reach disk in the background, but a read right after in the same process
 * already sees the new value.
 */
package com.alteto.adtop.core.utils;

import android.content.Context;

/**
 * AdTop的SharedPreferences
 */
public class PreferenceHelper {
    private static final String PREFERENCES_NAME = "adtop_preferences";

    public static String getStringValue(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setStringValue(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
