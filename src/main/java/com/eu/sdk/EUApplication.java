/*
 * Application base class that hands attach, create, configuration-change and terminate to the
 * EUApplicationImple singleton, each time after the framework's own handling in super.
 */
package com.eu.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 游戏的Application需继承此类，生命周期交给EUApplicationImple处理
 */
public class EUApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Passes this Application, not base; super.attachBaseContext has already run, so the base
        // context is attached when the implementation receives it.
        EUApplicationImple.getInstance().attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EUApplicationImple.getInstance().onCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EUApplicationImple.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        EUApplicationImple.getInstance().onTerminate(this);
    }
}
