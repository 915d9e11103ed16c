/*
 * Base class for the channel user plug-in. EUPlatform asks isSupportMethod with the method name,
 * e.g. "login", before each call, and a false answer skips that call.
 */
package com.eu.sdk;

/**
 * 渠道用户插件，由EUSDK按配置创建
 */
public abstract class EUUserAdapter {

    public abstract boolean isSupportMethod(String methodName);

    public abstract void login();

    public abstract void logout();

    public abstract void submitExtraData(UserExtraData data);

    public abstract void exit();
}
