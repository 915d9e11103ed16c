/*
 * Game-side receiver of plug-in lifecycle events; onLoginSuccess passes an opaque extendData
 * string.
 */
package com.talvadex.sdk;

/**
 * 插件的初始化、登录、登出和退出结果
 */
public interface GCInitListener {
    void onInitSuccess();

    void onInitFail();

    void onLoginSuccess(String extendData);

    void onLoginFail(String msg);

    void onLogout();

    void onExit();
}
