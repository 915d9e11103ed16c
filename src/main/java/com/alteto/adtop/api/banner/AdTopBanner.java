package com.alteto.adtop.api.banner;

import android.app.Activity;

import com.alteto.adtop.adapter.IAdapter;
import com.alteto.adtop.adapter.IBannerAdapter;
import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.err.AdError;
import com.alteto.adtop.core.Globals;
import com.alteto.adtop.core.ThirdSdkInit;
import com.alteto.adtop.core.utils.Logger;

/**
 * Banner entry point that forwards calls to the banner adapter obtained from Globals. The adapter
 * from the last loadAd is kept so that removeAd can release it.
 */
public class AdTopBanner {

    private IBannerAdapter iBannerAdapter;
    private Activity mActivity;

    /**
     * 构造函数
     * @param activity
     */
    public AdTopBanner(Activity activity) {
        this.mActivity = activity;
        Logger.i("AdTopBanner#new instance");

    }

    /**
     * 加载banner
     * @param adSlot
     * @param loadCallback
     */
    public void loadAd(AdTopSlot adSlot, BannerLoadCallback loadCallback, BannerAdInteractionListener bannerAdInteractionListener){
        Logger.i("AdTopBanner#loadAd");
        IAdapter iAdapter = Globals.getiAdapter();
        // Fail fast unless third-party init reached INIT_SUCCESS. A load before the agreement
        // callback ends here. With a null loadCallback, the failure is silent.
        if(iAdapter == null || ThirdSdkInit.INIT_STATE != ThirdSdkInit.InitState.INIT_SUCCESS){
            if(loadCallback != null){
                loadCallback.onFailedToLoad(AdError.create(AdError.ERROR_CODE_INIT_ADN_ADAPTER_ERROR));
            }
            return;
        }
        // A banner still shown from an earlier load is removed before its adapter is replaced.
        if(iBannerAdapter != null){
            iBannerAdapter.removeAd();
        }
        // The field is assigned before the null check, so after a failed lookup removeAd has
        // nothing to release.
        iBannerAdapter = iAdapter.getBannerAdapter();
        if(iBannerAdapter == null){
            if(loadCallback != null){
                loadCallback.onFailedToLoad(AdError.create(AdError.ERROR_CODE_INIT_ADN_ADAPTER_ERROR));
            }
            return;
        }

        iBannerAdapter.loadAd(mActivity,adSlot,loadCallback,bannerAdInteractionListener);

    }

    /**
     * 移除Banner广告，释放资源
     */
    public void removeAd(){
        Logger.i("AdTopBanner#removeAd");
        // Does nothing if no banner adapter has been obtained yet.
        if(iBannerAdapter != null){
            iBannerAdapter.removeAd();
        }
    }

}
