/*
 * Logging settings live in static fields shared by the whole process: init replaces all four, and
 * log reads them on every call. Until init runs with enable true, log prints nothing, because
 * sEnable starts false.
 */
package com.kwai.monitor.utils;

import android.util.Log;

/**
 * SDK日志，只在调试开启时输出
 */
public class LogUtils {
    private static String sTag = "LogUtils";
    private static String sVersion = "";
    private static boolean sEnable;
    private static boolean sShowThread;

    public static void init(String tag, String version, boolean enable, boolean showThread) {
        sTag = tag;
        sVersion = version;
        sEnable = enable;
        sShowThread = showThread;
    }

    public static void log(String tag, String msg) {
        if (!sEnable) {
            return;
        }
        String thread = sShowThread ? "[" + Thread.currentThread().getName() + "]" : "";
        // With version "1.0", thread shown and tag "Init", this prints "[1.0][main]Init: msg"
        // under sTag.
        Log.d(sTag, "[" + sVersion + "]" + thread + tag + ": " + msg);
    }
}
