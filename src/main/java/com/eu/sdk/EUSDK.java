/*
 * Process-wide hub between the app, the configured channel plug-ins and EUPlatform. The
 * Application events store the application, which SDKParams needs to read its asset, and create
 * the Application proxy named in the config. init then creates the user and pay plug-ins by
 * reflection. Plug-in results go on to EUPlatform, and Activity lifecycle calls go to the one
 * ActivityCallbackAdapter set by the channel.
 */
package com.eu.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.eu.sdk.log.Log;
import com.eu.sdk.platform.EUPlatform;

/**
 * EU SDK核心单例：持有Application、当前Activity和配置参数，按配置创建渠道的用户、支付插件和
 * Application代理，并把生命周期转发给它们
 */
public class EUSDK {
    /**
     * Created on the first getInstance; every caller then shares the state held in this one
     * object.
     */
    private static EUSDK instance;

    private Application application;
    /**
     * The current game Activity, set by onMainActivityCreated or setContext; null until one of
     * them runs.
     */
    private Activity context;
    /**
     * Loaded from the application's assets on the first getSDKParams and kept afterwards.
     */
    private SDKParams sdkParams;
    /**
     * Cached after the first successful creation; while none is configured or creation fails it
     * stays null, and the next getProxyApplication tries again.
     */
    private IApplicationListener proxyApplication;
    private ActivityCallbackAdapter activityCallback;
    private EUUserAdapter user;
    private IPay pay;

    public static EUSDK getInstance() {
        if (instance == null) {
            instance = new EUSDK();
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public SDKParams getSDKParams() {
        // The first call must come after application is set, because SDKParams reads its asset
        // through it; later calls return the same object even if application changes.
        if (sdkParams == null) {
            sdkParams = new SDKParams(application);
        }
        return sdkParams;
    }

    public int getCurrChannel() {
        // Gives 0 when EU_CHANNEL is missing or not a number.
        return getSDKParams().getInt("EU_CHANNEL");
    }

    public EUUserAdapter getUser() {
        return user;
    }

    public IPay getPay() {
        return pay;
    }

    /**
     * 创建配置中的用户和支付插件；创建用户插件即通知EUSDK就绪
     */
    public void init(Activity activity) {
        // The cast sits outside newPlugin's catch, so a configured class of another type throws
        // ClassCastException here; a missing or failing class leaves the field null, and
        // EUPlatform then skips the call.
        user = (EUUserAdapter) newPlugin("EU_USER_PLUGIN", activity);
        pay = (IPay) newPlugin("EU_PAY_PLUGIN", activity);
    }

    /**
     * Creates the class named under key, with the activity as its only constructor argument when
     * one is given. null when no class is named or it can't be created.
     */
    private Object newPlugin(String key, Activity activity) {
        String className = getSDKParams().getString(key);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            Class<?> clz = Class.forName(className);
            // With an activity, the class needs a public constructor taking one Activity; without
            // one, it needs a no-arg constructor.
            return activity == null ? clz.newInstance() : clz.getConstructor(Activity.class).newInstance(activity);
        } catch (Throwable e) {
            Log.e("EUSDK", "create " + className + " failed:" + android.util.Log.getStackTraceString(e));
            return null;
        }
    }

    private IApplicationListener getProxyApplication() {
        if (proxyApplication == null) {
            // Passes no activity, so the proxy is built with its no-arg constructor.
            proxyApplication = (IApplicationListener) newPlugin("EU_APPLICATION_PROXY", null);
        }
        return proxyApplication;
    }

    //region Application生命周期
    public void onAppAttachBaseContext(Application app, Context base) {
        // Set before getProxyApplication, because reading EU_APPLICATION_PROXY loads SDKParams
        // through the application.
        application = app;
        IApplicationListener proxy = getProxyApplication();
        if (proxy != null) {
            proxy.onProxyAttachBaseContext(base);
        }
    }

    public void onSubProgressAppAttachBaseContext(Application app) {
        application = app;
    }

    public void onAppCreateAll(Application app) {
        application = app;
    }

    public void onAppCreate(Application app) {
        // Depends on the application already being stored, by onAppAttachBaseContext or another
        // setter, if the proxy has not been created yet.
        IApplicationListener proxy = getProxyApplication();
        if (proxy != null) {
            proxy.onProxyCreate();
        }
    }

    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
        // Uses the field, not getProxyApplication, so these events reach only a proxy that already
        // exists and never trigger its creation.
        if (proxyApplication != null) {
            proxyApplication.onProxyConfigurationChanged(newConfig);
        }
    }

    public void onTerminate() {
        if (proxyApplication != null) {
            proxyApplication.onProxyTerminate();
        }
    }

    public void onMainActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Makes the main Activity the one getContext returns.
        context = activity;
    }
    //endregion

    //region 结果回调，交给EUPlatform分发给游戏
    public void onResult(int code, String msg) {
        Log.d("EUSDK", "onResult code:" + code + ";msg:" + msg);
        // Only logged here; EUPlatform chooses by code which listener method receives it.
        EUPlatform.getInstance().onResult(code, msg);
    }

    public void onLoginResult(String extendData) {
        EUPlatform.getInstance().onLoginResult(extendData);
    }

    public void onLogout() {
        EUPlatform.getInstance().onLogout();
    }

    public void onExit() {
        EUPlatform.getInstance().onExit();
    }
    //endregion

    //region Activity生命周期，转发给渠道设置的回调
    public void setActivityCallback(ActivityCallbackAdapter callback) {
        // Only one adapter is kept: a later call replaces the earlier one, and null stops
        // forwarding.
        activityCallback = callback;
    }

    public void attachBaseContext(Activity activity, Context base) {
        // Only logs; nothing is forwarded.
        Log.d("EUSDK", "attachBaseContext:" + activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each forwarder here checks for an adapter, so events that arrive before
        // setActivityCallback are dropped.
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) {
            activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityCallback != null) {
            activityCallback.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (activityCallback != null) {
            activityCallback.onWindowFocusChanged(hasFocus);
        }
    }
    //endregion
}
