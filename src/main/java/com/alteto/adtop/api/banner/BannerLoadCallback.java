package com.alteto.adtop.api.banner;

import com.alteto.adtop.api.err.AdError;

/**
 * Outcome of AdTopBanner.loadAd. Setup failures call onFailedToLoad synchronously inside loadAd.
 */
public interface BannerLoadCallback {

    /**
     * 加载广告完成时的回调
     */
    void onLoaded();
    /**
     * 加载广告失败的回调
     * @param err error 的原因
     */
    void onFailedToLoad(AdError err);


}
