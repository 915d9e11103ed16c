/*
 * Loads and shows a rewarded video by delegating to the reward adapter of the globally registered
 * ad adapter. loadAd looks up and keeps that adapter, so isReady and showAd only reach it after a
 * load; loading uses the constructor's activity while showing uses the one passed in.
 */
package com.alteto.adtop.api.reward;

import android.app.Activity;

import com.alteto.adtop.adapter.IAdapter;
import com.alteto.adtop.adapter.IRewardVideoAdapter;
import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.err.AdError;
import com.alteto.adtop.core.Globals;
import com.alteto.adtop.core.ThirdSdkInit;
import com.alteto.adtop.core.utils.Logger;

/**
 * 激励视频广告，
 * 开发者集成时只需要引入 {@link AdTopRewardVideoAd}来实现我们的激励视频广告，其他无需过于关注
 */
public class AdTopRewardVideoAd {
    private Activity mActivity;
    /**
     * Null until loadAd runs after a successful init; a later load that finds no reward adapter
     * sets it back to null.
     */
    private IRewardVideoAdapter mRewardAdapter;

    public AdTopRewardVideoAd(Activity activity) {
        mActivity = activity;
        Logger.i("AdTopRewardVideoAd#new instance");
    }

    /**
     * load激励视频广告
     *
     * @param adTopSlot         adTopSlot
     * @param loadCallback        loadCallback
     * @param interactionListener interactionListener
     */
    public void loadAd(AdTopSlot adTopSlot, final RewardVideoLoadCallback loadCallback, final RewardAdInteractionListener interactionListener) {
        Logger.i("AdTopRewardVideoAd#loadAd");
        // Fails fast, through loadCallback if one is given, when no adapter is registered or init
        // has not reached INIT_SUCCESS, including while it is still running; both cases share the
        // init error code with a missing reward adapter.
        IAdapter iAdapter = Globals.getiAdapter();

        //如果初始化成功
        if (iAdapter != null && ThirdSdkInit.INIT_STATE == ThirdSdkInit.InitState.INIT_SUCCESS) {
            //首先要获取adapter中的视频广告对象,然后再去请求视频广告
            mRewardAdapter = iAdapter.getRewardAdapter();
            if (mRewardAdapter == null) {
                if (loadCallback != null) {
                    loadCallback.onRewardVideoLoadFail(AdError.create(AdError.ERROR_CODE_INIT_ADN_ADAPTER_ERROR));
                }
            } else {
                mRewardAdapter.loadAd(mActivity, adTopSlot, loadCallback, interactionListener);
            }
        } else {
            if (loadCallback != null) {
                loadCallback.onRewardVideoLoadFail(AdError.create(AdError.ERROR_CODE_INIT_ADN_ADAPTER_ERROR));
            }
        }
    }

    /**
     * 返回广告是否准备好
     */
    public boolean isReady() {
        // Reports false rather than reaching an adapter when nothing was loaded yet.
        if (mRewardAdapter == null) {
            Logger.i("AdTopRewardVideoAd#isReady:false");
            return false;
        } else {
            Logger.i("AdTopRewardVideoAd#isReady:" + mRewardAdapter.isReady());
            return mRewardAdapter.isReady();
        }
    }

    /**
     * 当广告准备好之后展示广告。
     * 只有在 onRewardVideoCached回调后才能进行展示。
     */
    public void showAd(Activity activity) {
        Logger.i("AdTopRewardVideoAd#showAd");
        // Without an adapter from loadAd the call is ignored and no listener method is invoked
        // here.
        if (mRewardAdapter != null) {
            mRewardAdapter.showAd(activity);
        }
    }

}
