/*
 * Banner contract: loadAd requests an ad for an activity and reports through the callback and
 * listener; removeAd takes the banner down again.
 */
package com.alteto.adtop.adapter;

import android.app.Activity;

import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.banner.BannerAdInteractionListener;
import com.alteto.adtop.api.banner.BannerLoadCallback;

public interface IBannerAdapter {
    void loadAd(Activity act,
                AdTopSlot adTopSlot,
                BannerLoadCallback loadCallback,
                BannerAdInteractionListener interactionListener);

    void removeAd();
}
