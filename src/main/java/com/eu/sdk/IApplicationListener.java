/*
 * EUSDK creates one implementation with its no-arg constructor and forwards the Application's
 * attach, create, configuration and terminate events to it.
 */
package com.eu.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application代理，由EUSDK按配置创建
 */
public interface IApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyTerminate();
}
