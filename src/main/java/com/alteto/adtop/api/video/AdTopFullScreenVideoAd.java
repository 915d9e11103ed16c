/*
 * Loads and shows a full-screen video ad through the full-screen video adapter of the globally
 * registered ad adapter. loadAd obtains and stores that adapter, and isReady and showAd then
 * forward to it, so calling them before a load yields false and no effect. The constructor's
 * activity is used for loading, the activity passed to showAd for display.
 */
package com.alteto.adtop.api.video;

import android.app.Activity;

import com.alteto.adtop.adapter.IAdapter;
import com.alteto.adtop.adapter.IFullScreenVideoAdapter;
import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.err.AdError;
import com.alteto.adtop.core.Globals;
import com.alteto.adtop.core.ThirdSdkInit;
import com.alteto.adtop.core.utils.Logger;

/**
 * 全屏视频广告，
 * 开发者集成时只需要引入 {@link AdTopFullScreenVideoAd}来实现我们的全屏广告，其他无需过于关注
 */
public class AdTopFullScreenVideoAd {
    private Activity mActivity;
    /**
     * Replaced on each loadAd that passes the init check, even with null when the adapter offers
     * no full-screen video support.
     */
    private IFullScreenVideoAdapter mVideoAdapter;

    public AdTopFullScreenVideoAd(Activity activity) {
        Logger.i("AdTopFullScreenVideoAd#new instance");
        mActivity = activity;

    }


    /**
     * load全屏视频广告
     *
     * @param adTopSlot                   adTopSlot
     * @param loadCallback                loadCallback
     * @param interactionListener interactionListener
     */
    public void loadAd(AdTopSlot adTopSlot, final VideoLoadCallback loadCallback, final VideoInteractionListener interactionListener) {
        Logger.i("AdTopFullScreenVideoAd#loadAd");
        // Requires both a registered adapter and INIT_SUCCESS; otherwise, and also when the video
        // adapter is missing, loadCallback (if given) gets the init error code.
        IAdapter iAdapter = Globals.getiAdapter();

        //如果初始化成功
        if (iAdapter != null && ThirdSdkInit.INIT_STATE == ThirdSdkInit.InitState.INIT_SUCCESS) {
            //首先要获取adapter中的视频广告对象,然后再去请求视频广告
            mVideoAdapter = iAdapter.getFullScreenVideoAdapter();
            if (mVideoAdapter == null) {
                if (loadCallback != null) {
                    loadCallback.onVideoLoadFail(AdError.create(AdError.ERROR_CODE_INIT_ADN_ADAPTER_ERROR));
                }
            } else {
                mVideoAdapter.loadAd(mActivity, adTopSlot, loadCallback, interactionListener);
            }
        } else {
            if (loadCallback != null) {
                loadCallback.onVideoLoadFail(AdError.create(AdError.ERROR_CODE_INIT_ADN_ADAPTER_ERROR));
            }
        }
    }

    /**
     * 返回广告是否准备好
     */
    public boolean isReady() {
        if (mVideoAdapter == null) {
            Logger.i("AdTopFullScreenVideoAd#isReady:false");
            return false;
        } else {
            Logger.i("AdTopFullScreenVideoAd#isReady:" + mVideoAdapter.isReady());
            return mVideoAdapter.isReady();
        }
    }

    /**
     * 当广告准备好之后展示广告。
     * 只有在 onVideoCached回调后才能进行展示。
     */
    public void showAd(Activity activity) {
        Logger.i("AdTopFullScreenVideoAd#showAd");
        // Ignored when loadAd never produced an adapter.
        if (mVideoAdapter != null) {
            mVideoAdapter.showAd(activity);
        }
    }
}
