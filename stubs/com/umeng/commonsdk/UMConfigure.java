/*
 * Stand-in for the Umeng push service's configuration (com.umeng.commonsdk), which no registry
 * serves: it keeps what init is given for PushAgent.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static Context sContext;
    private static String sPushSecret;

    public static void init(Context context, int deviceType, String pushSecret) {
        sContext = context.getApplicationContext();
        sPushSecret = pushSecret;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getPushSecret() {
        return sPushSecret;
    }
}
