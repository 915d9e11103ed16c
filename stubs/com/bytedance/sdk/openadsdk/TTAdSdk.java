/*
 * Stand-in for the CSJ ad network SDK (com.bytedance.sdk.openadsdk), which no registry serves: only
 * the members the adapters call.
 * init answers at once: success when the config names an app, else fail.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Calls back before returning, where the SDK initialises in the background and answers later.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (TextUtils.isEmpty(config.getAppId())) {
            callback.fail(4000, "app id is empty");
            return;
        }
        Log.d("TTAdSdk", "init " + config.getAppId() + " " + config.getAppName());
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
