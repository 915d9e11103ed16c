/*
 * Exposes the device maker and the system build display string from android.os.Build.
 */
package com.kwai.monitor.utils;

import android.os.Build;

/**
 * 系统ROM信息
 */
public class RomInfo {

    public static String getName() {
        return Build.MANUFACTURER;
    }

    public static String getVersion() {
        return Build.DISPLAY;
    }
}
