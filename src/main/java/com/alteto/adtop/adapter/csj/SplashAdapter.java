/*
 * Requests a splash ad from the ad SDK and hands its view to the caller through ISplashAdapter.
 * loadAd builds the request from the slot. The SDK listener reports failure, timeout or success to
 * loadCallback, then forwards click, show, skip and time-over events to the optional interaction
 * listener. The adapter keeps no state between calls: the loaded view is passed on at once, and
 * displaying it is left to the caller.
 */
package com.alteto.adtop.adapter.csj;

import android.app.Activity;
import android.support.annotation.MainThread;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.alteto.adtop.adapter.ISplashAdapter;
import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.err.AdError;
import com.alteto.adtop.api.splash.SplashAdInteractionListener;
import com.alteto.adtop.api.splash.SplashAdLoadCallback;
import com.alteto.adtop.api.splash.SplashAdLoadResult;
import com.alteto.adtop.core.AdIdParamsKeeper;
import com.alteto.adtop.core.utils.Logger;

public class SplashAdapter implements ISplashAdapter {

    @Override
    public void loadAd(Activity context, AdTopSlot adTopSlot, final SplashAdLoadCallback loadCallback,
                       final SplashAdInteractionListener interactionListener) {
        // Without loadCallback the result cannot be reported, so the call returns after logging.
        if (loadCallback == null) {
            Logger.e("SplashAdLoadCallback 不能为null");
            return;
        }

        // Unlike a missing callback, a missing slot is reported to the caller, as
        // ERROR_CODE_PARAMS_ERR.
        if (adTopSlot == null) {
            Logger.e("AdSlot 不能为null");
            loadCallback.onSplashAdLoadFail(AdError.create(AdError.ERROR_CODE_PARAMS_ERR));
            return;
        }

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // The accepted image size comes from the slot's image width and height, and the code id is
        // mapped through getCodeId.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(getCodeId(adTopSlot))
                .setImageAcceptedSize(adTopSlot.getImageAdWidth(), adTopSlot.getImageAdHeight());

        // A preload slot is requested with PRELOAD; any other slot uses LOAD.
        if (adTopSlot.isPreLoad()) {
            builder.setAdLoadType(TTAdLoadType.PRELOAD);
        } else {
            builder.setAdLoadType(TTAdLoadType.LOAD);
        }
        //构建广告请求参数
        AdSlot csjAdSlot = builder.build();
        // The last argument, 4000, is the load timeout in milliseconds. When it elapses, the SDK
        // calls onTimeout, which is reported as ERROR_CODE_TIME_OUT.
        ttAdNative.loadSplashAd(csjAdSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                loadCallback.onSplashAdLoadFail(AdError.create(code));
            }

            @Override
            @MainThread
            public void onTimeout() {
                loadCallback.onSplashAdLoadFail(AdError.create(AdError.ERROR_CODE_TIME_OUT));
            }

            @Override
            @MainThread
            public void onSplashAdLoad(final TTSplashAd ad) {
                // A null ad counts as a failure with ERROR_CODE_ADN_SPLASH_VIEW_IS_NULL, not as a
                // success with no view.
                if (ad == null) {
                    loadCallback.onSplashAdLoadFail(AdError.create(AdError.ERROR_CODE_ADN_SPLASH_VIEW_IS_NULL));
                    return;
                }

                View view = ad.getSplashView();
                // The view is handed to the caller before the interaction listener is attached.
                loadCallback.onSplashAdLoadSuccess(new SplashAdLoadResult(view));
                //设置广告互动监听回调
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Interaction events reach the caller only when a listener was given;
                        // otherwise they are dropped.
                        if (interactionListener != null) {
                            interactionListener.onAdClicked(view, type);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (interactionListener != null) {
                            interactionListener.onAdShow(view, type);
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (interactionListener != null) {
                            interactionListener.onAdSkip();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (interactionListener != null) {
                            interactionListener.onAdTimeOver();
                        }
                    }
                });

            }
        }, 4000);
    }

    /**
     * When CsjAdapter supplies an AdIdParamsKeeper, the slot's code id is mapped through its
     * getSplashId. Otherwise the slot's code id is used as it is.
     */
    private String getCodeId(AdTopSlot adTopSlot) {
        AdIdParamsKeeper adIdParamsKeeper = CsjAdapter.getAdIdParamsKeeper();
        if (adIdParamsKeeper != null) {
            return adIdParamsKeeper.getSplashId(adTopSlot.getCodeId());
        }
        return adTopSlot.getCodeId();
    }
}
