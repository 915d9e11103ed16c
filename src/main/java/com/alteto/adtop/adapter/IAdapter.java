/*
 * Contract for one ad network: init takes the shared config, then the getters supply an adapter
 * for each ad format.
 */
package com.alteto.adtop.adapter;

import com.alteto.adtop.api.AdTopConfig;

public interface IAdapter {
    void init(AdTopConfig adTopConfig);

    ISplashAdapter getSplashAdapter();

    IRewardVideoAdapter getRewardAdapter();
    IFullScreenVideoAdapter getFullScreenVideoAdapter();
    IInterstitialAdapter getInterstitialAdapter();
    IBannerAdapter getBannerAdapter();
}
