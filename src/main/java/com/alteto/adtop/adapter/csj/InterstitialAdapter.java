/*
 * Loads a full-screen video ad from the ad SDK and shows it as an interstitial through
 * IInterstitialAdapter. loadAd builds the SDK request from the slot and maps its code id through
 * getCodeId. The SDK listener keeps the ad in mttFullVideoAd and forwards its events to the
 * interaction listener, which is optional. mIsLoaded is set by the cache callbacks and cleared
 * when the ad shows, so isReady and showAd work on one ad at a time.
 */
package com.alteto.adtop.adapter.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.alteto.adtop.adapter.IInterstitialAdapter;
import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.err.AdError;
import com.alteto.adtop.api.interstitial.InterstitialAdLoadCallback;
import com.alteto.adtop.api.interstitial.IntertitialAdInteractionListener;
import com.alteto.adtop.core.AdIdParamsKeeper;
import com.alteto.adtop.core.utils.Logger;

public class InterstitialAdapter implements IInterstitialAdapter {

    private TTFullScreenVideoAd mttFullVideoAd;
    private boolean mIsLoaded;

    @Override
    public void loadAd(Activity context, AdTopSlot adTopSlot, final InterstitialAdLoadCallback loadCallback,
                       final IntertitialAdInteractionListener interactionListener) {
        // Without loadCallback there is no way to report the result, so the load is dropped after
        // logging. The interaction listener, by contrast, may be null.
        if (loadCallback == null) {
            Logger.e("IntertitialAdLoadCallback 不能为null");
            return;
        }

        // A null slot is only logged, and loadCallback gets no failure. Past this check, the
        // request takes its accepted size from the slot's image width and height and its
        // orientation unchanged, and uses PRELOAD or LOAD according to isPreLoad.
        if (adTopSlot == null) {
            Logger.e("AdSlot 不能为null");
            return;
        }

        //创建TTAdNative
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getCodeId(adTopSlot))
                .setExpressViewAcceptedSize(adTopSlot.getImageAdWidth(), adTopSlot.getImageAdHeight())
                .setSupportDeepLink(true)
                .setOrientation(adTopSlot.getOrientation())
                .setAdLoadType(adTopSlot.isPreLoad() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .build();

        //请求广告
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            // The SDK's error code is wrapped by AdError.create and the message is dropped.
            @Override
            public void onError(int code, String message) {
                loadCallback.onInterstitialLoadFail(AdError.create(code));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                //保存广告并设置互动监听
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // The flag is cleared before forwarding, so a listener that checks isReady
                        // inside onAdShow already sees false.
                        mIsLoaded = false;
                        // Events reach the caller only if an interaction listener was given;
                        // otherwise they are dropped.
                        if (interactionListener != null) {
                            interactionListener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (interactionListener != null) {
                            interactionListener.onAdVideoBarClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (interactionListener != null) {
                            interactionListener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (interactionListener != null) {
                            interactionListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (interactionListener != null) {
                            interactionListener.onSkippedVideo();
                        }
                    }
                });
            }

            // Marks the stored ad ready without notifying loadCallback.
            @Override
            public void onFullScreenVideoCached() {
                mIsLoaded = true;
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The cached ad replaces the one stored at load time, so showAd plays the instance
                // the SDK reported as cached.
                mttFullVideoAd = ad;
                mIsLoaded = true;

                loadCallback.onInterstitialCached();
            }
        });
    }

    /**
     * When CsjAdapter supplies an AdIdParamsKeeper, the slot's code id is mapped through its
     * getInterstitialId. With no keeper, the slot's code id is used as it is.
     */
    private String getCodeId(AdTopSlot adTopSlot) {
        AdIdParamsKeeper adIdParamsKeeper = CsjAdapter.getAdIdParamsKeeper();
        if (adIdParamsKeeper != null) {
            return adIdParamsKeeper.getInterstitialId(adTopSlot.getCodeId());
        }
        return adTopSlot.getCodeId();
    }

    /**
     * True only after a cache callback and before the ad shows.
     */
    @Override
    public boolean isReady() {
        return mIsLoaded && mttFullVideoAd != null;
    }

    @Override
    public void showAd(Activity context) {
        // Without a loaded ad this call does nothing, and no callback is made.
        if (mttFullVideoAd != null) {
            mttFullVideoAd.showFullScreenVideoAd(context);
        }
    }
}
