package com.alteto.adtop.api.interstitial;

import com.alteto.adtop.api.err.AdError;

/**
 * 插屏广告请求回调接口
 */
public interface InterstitialAdLoadCallback {

    /**
     * 请求广告失败的回调
     */
    void onInterstitialLoadFail(AdError adError);

    /**
     * 视频已缓存好的回调，请在该回调后进行广告展示
     * 或者直接使用AdTopInterstitialAd.isReady()判断广告是否已缓存
     */
    void onInterstitialCached();
}
