/*
 * Loads and shows a rewarded video ad from the ad SDK through IRewardVideoAdapter. loadAd checks
 * both callbacks and hands off to loadVideo, which builds the request with the mapped code id, the
 * user id and the reward name and amount, then sends it. The SDK listener stores the ad in mAd and
 * forwards show, click, close, completion, error, skip and reward-verification events to the
 * caller's listener. mIsLoaded is set once the video is cached and cleared when it shows, so
 * isReady allows one showAd per load.
 */
package com.alteto.adtop.adapter.csj;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.alteto.adtop.adapter.IRewardVideoAdapter;
import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.err.AdError;
import com.alteto.adtop.api.reward.RewardAdInteractionListener;
import com.alteto.adtop.api.reward.RewardVideoLoadCallback;
import com.alteto.adtop.core.AdIdParamsKeeper;
import com.alteto.adtop.core.utils.Logger;

public class RewardVideoAdapter implements IRewardVideoAdapter {

    /**
     * Ad from the latest load, replaced again when the cache callback delivers its instance.
     */
    private TTRewardVideoAd mAd;
    /**
     * Cached but not yet shown; read by isReady.
     */
    private boolean mIsLoaded;

    @Override
    public void loadAd(Activity context, AdTopSlot adTopSlot, final RewardVideoLoadCallback loadCallback,
                       final RewardAdInteractionListener rewardAdInteractionListener) {
        // Both callbacks are required. If either is null, the call logs an error and the request
        // is never made.
        if (loadCallback == null) {
            Logger.e("RewardVideoLoadCallback 不能为null");
            return;
        }
        if (rewardAdInteractionListener == null) {
            Logger.e("RewardAdInteractionListener 不能为null");
            return;
        }
        loadVideo(context, adTopSlot, loadCallback, rewardAdInteractionListener);
    }

    @Override
    public boolean isReady() {
        // Both the flag and the ad must be present, so the result is still false between
        // onRewardVideoAdLoad and caching.
        return mIsLoaded && mAd != null;
    }

    @Override
    public void showAd(Activity context) {
        // Requires an ad from a completed load, since mAd is null before onRewardVideoAdLoad;
        // check isReady first.
        mAd.showRewardVideoAd(context);
    }

    /**
     * 加载广告
     */
    private void loadVideo(Context context, AdTopSlot adTopSlot, final RewardVideoLoadCallback loadCallback,
                           final RewardAdInteractionListener rewardAdInteractionListener) {
        // Builds and sends the request with a load type of LOAD. The code id goes through
        // getCodeId, and the reward name and amount come straight from the slot. Any orientation
        // other than ORIENTATION_LANDSCAPE is sent as ORIENTATION_VERTICAL, so an unset value
        // gives a vertical video.
        if (loadCallback == null) {
            Logger.e("RewardVideoLoadCallback 不能为null");
            return;
        }
        // A null slot stops the load after logging, and loadCallback is not called.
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
                .setCodeId(getCodeId(adTopSlot))
                .setUserID(adTopSlot.getUserID())                     //用户id
                .setRewardName(adTopSlot.getRewardName())             //奖励名称
                .setRewardAmount(adTopSlot.getRewardAmount())         //奖励数量
                .setMediaExtra(mediaExtra) //附加参数，可选
                .setOrientation(adTopSlot.getOrientation() != AdTopSlot.ORIENTATION_LANDSCAPE ? AdTopSlot.ORIENTATION_VERTICAL : AdTopSlot.ORIENTATION_LANDSCAPE)//期望视频的播放方向
                .setAdLoadType(TTAdLoadType.LOAD)//标注此次请求为实时加载
                .build();
        //请求广告
        ttAdNative.loadRewardVideoAd(csjAdSlot, new TTAdNative.RewardVideoAdListener() {

            // Wraps the SDK error code with AdError.create; the message only goes to the log.
            @Override
            public void onError(int code, String message) {
                Log.e(Logger.TAG, "Callback --> onError: " + code + ", " + message);
                loadCallback.onRewardVideoLoadFail(AdError.create(code));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //保存广告并设置互动监听
                mAd = ad;
                Log.e(Logger.TAG, "Callback --> onRewardVideoAdLoad");
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(Logger.TAG, "Callback --> rewardVideoAd show");
                        if (rewardAdInteractionListener != null) {
                            rewardAdInteractionListener.onAdShow();
                        }
                        // The flag is cleared after the listener runs, so isReady is false once
                        // onAdShow returns and a new loadAd is needed before the next show.
                        mIsLoaded = false;
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(Logger.TAG, "Callback --> rewardVideoAd bar click");
                        if (rewardAdInteractionListener != null) {
                            rewardAdInteractionListener.onAdVideoBarClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(Logger.TAG, "Callback --> rewardVideoAd close");
                        if (rewardAdInteractionListener != null) {
                            rewardAdInteractionListener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(Logger.TAG, "Callback --> rewardVideoAd complete");
                        if (rewardAdInteractionListener != null) {
                            rewardAdInteractionListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(Logger.TAG, "Callback --> rewardVideoAd error");
                        if (rewardAdInteractionListener != null) {
                            rewardAdInteractionListener.onVideoError();
                        }
                    }

                    // Forwards the SDK's verification result unchanged: whether the reward was
                    // verified, the amount and name, and an error code and message. The adapter
                    // grants nothing itself.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                               int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(Logger.TAG, "Callback --> " + logString);

                        if (rewardAdInteractionListener != null) {
                            rewardAdInteractionListener.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(Logger.TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                        if (rewardAdInteractionListener != null) {
                            rewardAdInteractionListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }
                });
            }

            // This overload marks the ad ready but does not notify loadCallback.
            @Override
            public void onRewardVideoCached() {
                Log.d(Logger.TAG, "Callback --> onRewardVideoCached");
                mIsLoaded = true;
            }

            // Replaces the stored ad with the cached instance, marks it ready, then reports
            // onRewardVideoCached, which tells the caller that showAd may be called.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                mAd = ad;
                Log.d(Logger.TAG, "Callback --> onRewardVideoCached(TTRewardVideoAd ad)");
                mIsLoaded = true;

                loadCallback.onRewardVideoCached();
            }
        });
    }

    /**
     * When CsjAdapter supplies an AdIdParamsKeeper, the slot's code id is mapped through its
     * getRewardId. With no keeper, the slot's own code id is used.
     */
    private String getCodeId(AdTopSlot adTopSlot) {
        AdIdParamsKeeper adIdParamsKeeper = CsjAdapter.getAdIdParamsKeeper();
        if (adIdParamsKeeper != null) {
            return adIdParamsKeeper.getRewardId(adTopSlot.getCodeId());
        }
        return adTopSlot.getCodeId();
    }
}
