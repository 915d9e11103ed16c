/*
 * Holds process-wide static references to the Application and the active ad adapter.
 */
package com.alteto.adtop.core;

import android.app.Application;

import com.alteto.adtop.adapter.IAdapter;

/**
 * Description: 记录一些全局静态变量，便于取用
 */
public class Globals {
    /**
     * 在Application创建的初期将该字段赋值
     */
    private static Application app;
    /**
     * ThirdSdkInit sets this right after marking init successful; the ad load paths treat null as
     * not initialized.
     */
    private static IAdapter iAdapter;

    public static void setApp(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static IAdapter getiAdapter() {
        return iAdapter;
    }

    public static void setiAdapter(IAdapter iAdapter) {
        Globals.iAdapter = iAdapter;
    }
}
