/*
 * Gives the game a device id by delegating to DeviceUtils' ANDROID_ID lookup.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.kwai.monitor.utils.DeviceUtils;

public class DeviceIdUtil {

    /**
     * 设备id：系统的ANDROID_ID，读不到时为空字符串
     */
    public static String getDeviceId(Context context) {
        return DeviceUtils.getAndroidId(context);
    }
}
