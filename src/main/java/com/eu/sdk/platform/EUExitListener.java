/*
 * EUPlatform.exitSDK calls this when the user plug-in is missing or does not support "exit", so
 * the game shuts itself down.
 */
package com.eu.sdk.platform;

/**
 * 渠道不支持退出时，由游戏自己处理退出
 */
public interface EUExitListener {
    void onGameExit();
}
