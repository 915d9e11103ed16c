package com.alteto.adtop.api.splash;

import com.alteto.adtop.api.err.AdError;

/**
 * 开屏广告请求回调接口
 */
public interface SplashAdLoadCallback {

    /**
     * 请求广告失败的回调
     */
    void onSplashAdLoadFail(AdError adError);

    /**
     * 请求广告成功的回调
     */
    void onSplashAdLoadSuccess(SplashAdLoadResult splashAdLoadResult);
}
