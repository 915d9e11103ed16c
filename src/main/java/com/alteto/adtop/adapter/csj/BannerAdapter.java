/*
 * Loads a CSJ express banner, adds its view to the activity's window manager at the top or bottom,
 * and takes it down on removeAd or a dislike choice. loadAd stores the listener and window
 * manager; the SDK callback then replaces any banner still shown, binds events, reports onLoaded
 * and renders. The current ad, view and window manager live in fields shared by the load callback,
 * the dislike callback and removeAd.
 */
package com.alteto.adtop.adapter.csj;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.alteto.adtop.adapter.IBannerAdapter;
import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.banner.BannerAdInteractionListener;
import com.alteto.adtop.api.banner.BannerLoadCallback;
import com.alteto.adtop.api.err.AdError;
import com.alteto.adtop.core.AdIdParamsKeeper;
import com.alteto.adtop.core.utils.Logger;

import java.util.List;

/**
 * Shows one express banner as a window of its own through the activity's WindowManager, not inside
 * the activity layout. A second loadAd takes down the first banner and overwrites its fields.
 */
public class BannerAdapter implements IBannerAdapter {

    /**
     * The ad whose view is currently added; destroyed when a new banner replaces it or when
     * removeAd succeeds.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    /**
     * Taken from the activity on each loadAd; keeps the previous value when the activity is null.
     */
    private WindowManager windowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private View adView;
    /**
     * Kept so removeAd can send onAdClosed; overwritten at the start of every loadAd, even one
     * that fails its checks.
     */
    private BannerAdInteractionListener bannerAdInteractionListener;



    @Override
    public void loadAd(Activity act, AdTopSlot adSlot, BannerLoadCallback loadCallback, BannerAdInteractionListener interactionListener) {
        bannerAdInteractionListener = interactionListener;
        if(act != null){
            windowManager = act.getWindowManager();
        }
        // A null callback ends the load silently, after only the listener and window manager were
        // stored.
        if (loadCallback == null) {
            Logger.e("SplashAdLoadCallback 不能为null");
            return;
        }
        if (adSlot == null) {
            Logger.e("AdSlot 不能为null");
            loadCallback.onFailedToLoad(AdError.create(AdError.ERROR_CODE_PARAMS_ERR));
            return;
        }


        //创建TTAdNative对象
        AdSlot slot =new AdSlot.Builder()
                //广告id
                .setCodeId(getCodeId(adSlot))
                //支持deepLink
                .setSupportDeepLink(true)
                //广告数量
                .setAdCount(1)
                //广告是否预加载
                .setAdLoadType(adSlot.isPreLoad() ? TTAdLoadType.PRELOAD :TTAdLoadType.LOAD)
                //广告宽高
                .setExpressViewAcceptedSize(300,75)
                .build();
        // The slot asks for one ad at 300 by 75 in express size, as a preload when the slot says
        // so; the native loader is created anew for each load from this activity.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(act);

        //请求广告
        mTTAdNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            //请求失败回调
            @Override
            public void onError(int code, String message) {
                Logger.e("banner load error : " + code + ", " + message);
                // The SDK's code and message reach only the log; the caller always gets the same
                // adapter error code.
                loadCallback.onFailedToLoad(AdError.create(AdError.ERROR_CODE_INIT_ADN_ADAPTER_ERROR));
            }

            //请求成功回调（到广告数据）
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttBannerAdList) {
                Logger.d("banner load onNativeExpressAdLoad");

                // An empty or null result list returns without calling either callback method.
                if (ttBannerAdList == null || ttBannerAdList.size() == 0) {
                    return;
                }

                // A preload reports success and keeps nothing: no view is added and the fields
                // stay as they were.
                if (adSlot.isPreLoad()) {
                    loadCallback.onLoaded();
                    return;
                }

                // A banner still shown from an earlier load is taken down before it is replaced.
                if (adView != null && adView.getParent() != null) {
                    windowManager.removeView(adView);
                    mTTAd.destroy();
                }

                // Only the first ad is used, matching the count of one asked for.
                mTTAd = ttBannerAdList.get(0);
                //设置轮播间隔
                if (adSlot.getSlideIntervalTime() != 0) {
                    // A zero interval skips this call, leaving the ad's own carousel setting.
                    mTTAd.setSlideIntervalTime(adSlot.getSlideIntervalTime());
                }
                //获取广告View
                adView = mTTAd.getExpressAdView();

                // Events are bound before the null check, so an ad without a view still has its
                // listeners set.
                bindEvent(act, mTTAd, interactionListener);

                //判断广告view是否为空
                if(adView == null){
                    loadCallback.onFailedToLoad(AdError.create(AdError.ERROR_CODE_INIT_ADN_ADAPTER_ERROR));
                    return;
                }
                // onLoaded fires only once the ad has a view, so a load reports one result.
                loadCallback.onLoaded();


                // Not touch-modal and not focusable: touches outside the banner and key input go
                // to the activity window beneath.
                mLayoutParams = new WindowManager.LayoutParams();
                // flag
                mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                // width/height
                mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                //计算位置 判断播放区域：1 顶部，0 底部
                if(adSlot.getBannerLocation() == AdTopSlot.BANNER_LOCATION_TOP) {
                    mLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    mLayoutParams.y = 0;
                }else if(adSlot.getBannerLocation() == AdTopSlot.BANNER_LOCATION_BOTTOM){
                    mLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                }
                // For a location other than top or bottom, gravity keeps its default and the
                // window is added with no placement set.
                windowManager.addView(adView,mLayoutParams);

                // Rendering starts after the view is in the window; its result only reaches the
                // log.
                mTTAd.render();
            }
        });
    }

    /**
     * Maps the slot's code id through the keeper CsjAdapter stored at init; without one, the
     * slot's id is used as given.
     */
    private String getCodeId(AdTopSlot adSlot) {
        AdIdParamsKeeper adIdParamsKeeper = CsjAdapter.getAdIdParamsKeeper();
        if (adIdParamsKeeper != null) {
            return adIdParamsKeeper.getBannerId(adSlot.getCodeId());
        }
        return adSlot.getCodeId();
    }

    /**
     * The listener may be null; the dislike callback is set either way, so choosing a dislike
     * option always removes the banner.
     */
    private void bindEvent(Activity act, TTNativeExpressAd ad,BannerAdInteractionListener interactionListener){
        // Clicks and shows reach the caller's listener when it is present; render success or
        // failure is only logged.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

                if (interactionListener != null) interactionListener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {

                if (interactionListener != null) interactionListener.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

                Log.e("ExpressView", "render fail:" + (msg == null ? "" : msg) + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

                Log.e("ExpressView", "render suc");
            }
        });

        //dislike设置
        ad.setDislikeCallback(act, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int index, String option, boolean enforce) {
                // Any dislike option removes the banner, which also sends onAdClosed; cancel and
                // show do nothing.
                removeAd();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });

    }

    @Override
    public void removeAd(){
        if (adView != null && windowManager != null) {
            // removeView throws if the view is not attached. The catch then skips onAdClosed.
            try {
                windowManager.removeView(adView);
                // Cleared so a second removeAd does nothing and the next load sees no banner to
                // replace.
                adView = null;
                mTTAd.destroy();
                if(bannerAdInteractionListener != null){
                    bannerAdInteractionListener.onAdClosed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
