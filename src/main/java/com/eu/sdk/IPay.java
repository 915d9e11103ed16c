/*
 * EUPlatform.pay calls pay only when isSupportMethod("pay") returns true.
 */
package com.eu.sdk;

/**
 * 渠道支付插件
 */
public interface IPay {
    void pay(PayParams payParams);

    boolean isSupportMethod(String methodName);
}
