/*
 * Loads and shows an interstitial ad by delegating to the interstitial adapter of the globally
 * registered ad adapter. loadAd must come first: it looks up that adapter and keeps it, and
 * isReady and showAd rely on it. Loading uses the activity from the constructor, while showAd
 * takes its own.
 */
package com.alteto.adtop.api.interstitial;

import android.app.Activity;

import com.alteto.adtop.adapter.IAdapter;
import com.alteto.adtop.adapter.IInterstitialAdapter;
import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.err.AdError;
import com.alteto.adtop.core.Globals;
import com.alteto.adtop.core.ThirdSdkInit;
import com.alteto.adtop.core.utils.Logger;

public class AdTopInterstitialAd {
    private Activity mActivity;
    /**
     * Set only by loadAd once init has succeeded, and replaced on each such call, even with null
     * when the global adapter offers no interstitial support.
     */
    private IInterstitialAdapter mInterstitialAdapter;

    public AdTopInterstitialAd(Activity activity) {
        Logger.i("AdTopInterstitialAd#new instance");
        mActivity = activity;
    }

    /**
     * load插屏广告
     *
     * @param adTopSlot                   adTopSlot
     * @param loadCallback                loadCallback
     * @param interactionListener interactionListener
     */
    public void loadAd(AdTopSlot adTopSlot, final InterstitialAdLoadCallback loadCallback, final IntertitialAdInteractionListener interactionListener) {
        Logger.i("AdTopInterstitialAd#loadAd");
        // Both a registered adapter and INIT_SUCCESS are required, so a load made while init is
        // still running fails as well. That case shares the init error code with a missing
        // interstitial adapter, and a null loadCallback means the failure goes unreported.
        IAdapter iAdapter = Globals.getiAdapter();

        //如果初始化成功
        if (iAdapter != null && ThirdSdkInit.INIT_STATE == ThirdSdkInit.InitState.INIT_SUCCESS) {
            //首先要获取adapter中的插屏,然后再去请求广告
            mInterstitialAdapter = iAdapter.getInterstitialAdapter();
            if (mInterstitialAdapter == null) {
                if (loadCallback != null) {
                    loadCallback.onInterstitialLoadFail(AdError.create(AdError.ERROR_CODE_INIT_ADN_ADAPTER_ERROR));
                }
            } else {
                mInterstitialAdapter.loadAd(mActivity, adTopSlot, loadCallback, interactionListener);
            }
        } else {
            if (loadCallback != null) {
                loadCallback.onInterstitialLoadFail(AdError.create(AdError.ERROR_CODE_INIT_ADN_ADAPTER_ERROR));
            }
        }
    }

    public boolean isReady() {
        // False before any loadAd call or when the last lookup found no interstitial adapter;
        // otherwise the adapter decides.
        if (mInterstitialAdapter == null) {
            Logger.i("AdTopInterstitialAd#isReady:false");
            return false;
        } else {
            Logger.i("AdTopInterstitialAd#isReady:" + mInterstitialAdapter.isReady());
            return mInterstitialAdapter.isReady();
        }
    }

    public void showAd(Activity activity) {
        Logger.i("AdTopInterstitialAd#showAd");
        // Silently does nothing when loadAd never obtained an adapter.
        if (mInterstitialAdapter != null) {
            mInterstitialAdapter.showAd(activity);
        }
    }

}
