/*
 * Banner exposure, click and close callbacks, which AdTopBanner passes into the adapter's loadAd.
 */
package com.alteto.adtop.api.banner;

public interface BannerAdInteractionListener {


    /**
     * 广告曝光后的回调
     */
    void onAdShow();
    /**
     * 广告点击后的回调
     */
    void onAdClicked();

    /**
     * 广告点击关闭后的回调
     */
    void onAdClosed();

}
