/*
 * Wraps the ad SDK's full-screen video ad behind IFullScreenVideoAdapter. loadAd checks the
 * callbacks and passes control to loadVideo, which builds and sends the SDK request. The SDK
 * listener stores the returned ad in mAd and forwards its show, click, close, complete and skip
 * events to the caller's listener. mIsLoaded is set by the cache callbacks and cleared by the show
 * event, so calls go loadAd, then wait for onVideoCached, then showAd, once per load.
 */
package com.alteto.adtop.adapter.csj;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.alteto.adtop.adapter.IFullScreenVideoAdapter;
import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.err.AdError;
import com.alteto.adtop.api.video.VideoInteractionListener;
import com.alteto.adtop.api.video.VideoLoadCallback;
import com.alteto.adtop.core.utils.Logger;

public class FullScreenVideoAdapter implements IFullScreenVideoAdapter {

    /**
     * Ad from the most recent successful load; a later load replaces it when its ad arrives.
     */
    private TTFullScreenVideoAd mAd;
    /**
     * True from the moment the video is cached until the ad is shown, and false before any load.
     */
    private boolean mIsLoaded;

    /**
     * Both callbacks are required. When either is null the call only logs an error and returns, so
     * no request is made and neither callback hears about it.
     */
    @Override
    public void loadAd(Activity context, AdTopSlot adTopSlot, final VideoLoadCallback loadCallback,
                       final VideoInteractionListener interactionListener) {
        if (loadCallback == null) {
            Logger.e("RewardVideoLoadCallback 不能为null");
            return;
        }
        if (interactionListener == null) {
            Logger.e("RewardAdInteractionListener 不能为null");
            return;
        }
        loadVideo(context, adTopSlot, loadCallback, interactionListener);
    }

    /**
     * Needs both the cached flag and a stored ad, so it stays false between the ad arriving and
     * its video being cached, and turns false again once onAdShow fires.
     */
    @Override
    public boolean isReady() {
        return mIsLoaded && mAd != null;
    }

    /**
     * Requires an ad from a completed load, since mAd is null until onFullScreenVideoAdLoad runs;
     * callers check isReady first.
     */
    @Override
    public void showAd(Activity context) {
        mAd.showFullScreenVideoAd(context);
    }

    /**
     * 加载广告
     */
    private void loadVideo(Context context, AdTopSlot adTopSlot, final VideoLoadCallback loadCallback,
                           final VideoInteractionListener interactionListener) {
        // Builds the request from the slot with the slot's own code id and a load type of LOAD.
        // The orientation is normalised, so any value other than ORIENTATION_LANDSCAPE, an unset
        // one included, is sent as ORIENTATION_VERTICAL.
        if (loadCallback == null) {
            Logger.e("RewardVideoLoadCallback 不能为null");
            return;
        }
        if (adTopSlot == null) {
            Logger.e("AdSlot 不能为null");
            return;
        }
        //创建TTAdNative
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Stays null unless the slot carries extra data, in which case its getCsjExtraData value
        // is attached to the request.
        String mediaExtra = null;
        if (adTopSlot.getExtraData() != null) {
            mediaExtra = adTopSlot.getExtraData().getCsjExtraData();
        }
        //创建广告请求参数AdSlot
        AdSlot csjAdSlot = new AdSlot.Builder()
                .setCodeId(adTopSlot.getCodeId())
                .setUserID(adTopSlot.getUserID())                     //用户id
                .setMediaExtra(mediaExtra) //附加参数，可选
                .setOrientation(adTopSlot.getOrientation() != AdTopSlot.ORIENTATION_LANDSCAPE ? AdTopSlot.ORIENTATION_VERTICAL : AdTopSlot.ORIENTATION_LANDSCAPE)//期望视频的播放方向
                .setAdLoadType(TTAdLoadType.LOAD)//标注此次请求为实时加载
                .build();
        //请求广告
        ttAdNative.loadFullScreenVideoAd(csjAdSlot, new TTAdNative.FullScreenVideoAdListener() {

            // The SDK's numeric error code is wrapped by AdError.create and passed on; the message
            // only goes to the log.
            @Override
            public void onError(int code, String message) {
                Log.e(Logger.TAG, "Callback --> onError: " + code + ", " + message);
                loadCallback.onVideoLoadFail(AdError.create(code));
            }

            // The ad is stored and its listener is attached here, but isReady remains false until
            // a cache callback arrives.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                //保存广告并设置互动监听
                mAd = ad;
                Log.e(Logger.TAG, "Callback --> onRewardVideoAdLoad");
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(Logger.TAG, "Callback --> rewardVideoAd show");
                        if (interactionListener != null) {
                            interactionListener.onAdShow();
                        }
                        // Clearing the flag on show makes isReady false, so the same ad is not
                        // shown twice and a fresh loadAd is needed.
                        mIsLoaded = false;
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(Logger.TAG, "Callback --> rewardVideoAd bar click");
                        if (interactionListener != null) {
                            interactionListener.onAdVideoBarClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(Logger.TAG, "Callback --> rewardVideoAd close");
                        if (interactionListener != null) {
                            interactionListener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(Logger.TAG, "Callback --> rewardVideoAd complete");
                        if (interactionListener != null) {
                            interactionListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(Logger.TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                        if (interactionListener != null) {
                            interactionListener.onSkippedVideo();
                        }
                    }
                });
            }

            // This overload only marks the ad ready and does not notify loadCallback.
            @Override
            public void onFullScreenVideoCached() {
                Log.d(Logger.TAG, "Callback --> onRewardVideoCached");
                mIsLoaded = true;
            }

            // Marks the ad ready and then reports onVideoCached, which tells the caller that
            // showAd may now be called.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d(Logger.TAG, "Callback --> onRewardVideoCached");
                mIsLoaded = true;
                loadCallback.onVideoCached();
            }
        });
    }
}
