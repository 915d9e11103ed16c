/*
 * Writes Android log lines under one fixed tag and puts the calling class, method and line, found
 * from the current stack, in front of each message. Setting ENABLE to false switches off all four
 * levels before any stack walk takes place.
 */
package com.alteto.adtop.core.utils;

import android.util.Log;

public class Logger {
    public static String TAG ="AdTop";
    public static boolean ENABLE = true;
    public static void e(String log){
        if (ENABLE) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            Log.e(TAG, tag + log);
        }
    }

    public static void d(String log){
        if (ENABLE) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            Log.d(TAG, tag + log);
        }
    }

    public static void w(String log){
        if (ENABLE) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            Log.w(TAG, tag + log);
        }
    }

    public static void i(String log){
        if (ENABLE) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            Log.i(TAG, tag + log);
        }
    }


    /**
     * Index 4 steps past the runtime's own stack-walking frames, this method and the public e, d,
     * w or i method, and lands on the code that called Logger; reaching this method by any other
     * call path would point at the wrong frame.
     */
    private static StackTraceElement getCallerStackTraceElement() {
        return Thread.currentThread().getStackTrace()[4];
    }

    private static String generateTag(StackTraceElement caller) {
        String tag = "%s.%s(Line:%d)->:";
        String callerClazzName = caller.getClassName();
        // Keeps the text after the last dot, e.g. "com.alteto.adtop.core.base.PluginFactory" becomes
        // "PluginFactory".
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
        return tag;
    }
}
