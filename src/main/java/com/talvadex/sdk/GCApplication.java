/*
 * Forwards the application's lifecycle callbacks to GCManager, which relays them into the plugin;
 * attaching the base context also loads the plugin first.
 */
package com.talvadex.sdk;

import android.content.Context;
import android.content.res.Configuration;

public class GCApplication {

    public void onProxyAttachBaseContext(Context base) {
        try {
            // The plugin must be loaded before GCSDK can be resolved, and resolved before the
            // forwarded call can reach it; a failure in either step skips the rest.
            GCManager.getInstance().loadPluginOnly(base);
            GCManager.getInstance().initGcsdkInstance();
            GCManager.getInstance().onProxyAttachBaseContext(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onProxyCreate() {
        GCManager.getInstance().onProxyCreate();
    }

    public void onProxyConfigurationChanged(Configuration config) {
        GCManager.getInstance().onProxyConfigurationChanged(config);
    }

    public void onProxyTerminate() {
        GCManager.getInstance().onProxyTerminate();
    }

}
