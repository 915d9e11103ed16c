/*
 * Thin wrapper over android.util.Log; the one-argument d always uses the fixed tag "EUSDK".
 */
package com.eu.sdk.log;

/**
 * EU SDK的日志
 */
public class Log {
    private static final String TAG = "EUSDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
