/*
 * Relays application proxy callbacks to a lazily created GCApplication. Both create and attach
 * build the instance if it is absent, so either may arrive first. Configuration and terminate
 * calls are dropped until it exists. onProxyCreate registers InitController's activity hooks after
 * GCApplication's own create step.
 */
package com.eu.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.talvadex.sdk.GCApplication;

/**
 * Application代理
 */
public class YXMProxyApplication implements IApplicationListener {
    private GCApplication mGcApplication;

    @Override
    public void onProxyCreate() {
        if (mGcApplication == null) {
            mGcApplication = new GCApplication();
        }
        mGcApplication.onProxyCreate();
        InitController.getInstance().initOnApplicationCreate();
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        if (mGcApplication == null) {
            mGcApplication = new GCApplication();
        }
        mGcApplication.onProxyAttachBaseContext(base);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        if (mGcApplication != null) {
            mGcApplication.onProxyConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onProxyTerminate() {
        if (mGcApplication != null) {
            mGcApplication.onProxyTerminate();
        }
    }
}
