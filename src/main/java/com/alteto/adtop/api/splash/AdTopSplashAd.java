/*
 * Starts a splash ad load by passing the constructor's activity, the slot and both listeners to
 * the splash adapter of the globally registered ad adapter. The adapter is looked up on every call
 * and not kept, so this class offers no readiness check or show step; any result reaches the app
 * through the callbacks handed to the adapter.
 */
package com.alteto.adtop.api.splash;

import android.app.Activity;

import com.alteto.adtop.adapter.IAdapter;
import com.alteto.adtop.adapter.ISplashAdapter;
import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.err.AdError;
import com.alteto.adtop.core.Globals;
import com.alteto.adtop.core.ThirdSdkInit;
import com.alteto.adtop.core.utils.Logger;

/**
 * 开屏广告，
 * 开发者集成时只需要引入 {@link AdTopSplashAd}来实现我们的开屏广告，其他无需过于关注
 */
public class AdTopSplashAd {
    private Activity mActivity;

    public AdTopSplashAd(Activity activity) {
        mActivity = activity;
        Logger.i("AdTopSplashAd#new instance");

    }

    /**
     * load开屏广告
     *
     * @param adTopSlot                   adTopSlot
     * @param loadCallback                loadCallback
     * @param interactionListener interactionListener
     */
    public void loadAd(AdTopSlot adTopSlot, final SplashAdLoadCallback loadCallback, final SplashAdInteractionListener interactionListener) {
        Logger.i("AdTopSplashAd#loadAd");
        // The load fails at once with the init error code, reported only if loadCallback is
        // non-null, when no adapter is registered, init is not in INIT_SUCCESS, or the adapter has
        // no splash implementation.
        IAdapter iAdapter = Globals.getiAdapter();

        //如果初始化成功
        if (iAdapter != null && ThirdSdkInit.INIT_STATE == ThirdSdkInit.InitState.INIT_SUCCESS) {
            //首先要获取adapter中的开屏广告对象,然后再去请求开屏广告
            ISplashAdapter splashAdapter = iAdapter.getSplashAdapter();
            if (splashAdapter == null) {
                if (loadCallback != null) {
                    loadCallback.onSplashAdLoadFail(AdError.create(AdError.ERROR_CODE_INIT_ADN_ADAPTER_ERROR));
                }
            } else {
                splashAdapter.loadAd(mActivity, adTopSlot, loadCallback, interactionListener);
            }
        } else {
            if (loadCallback != null) {
                loadCallback.onSplashAdLoadFail(AdError.create(AdError.ERROR_CODE_INIT_ADN_ADAPTER_ERROR));
            }
        }
    }

}
