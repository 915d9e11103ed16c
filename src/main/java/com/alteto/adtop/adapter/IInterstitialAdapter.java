/*
 * Interstitial contract with the same shape as the video ones: loadAd requests an ad and reports
 * via its callback and listener, and isReady and showAd cover display.
 */
package com.alteto.adtop.adapter;

import android.app.Activity;

import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.interstitial.InterstitialAdLoadCallback;
import com.alteto.adtop.api.interstitial.IntertitialAdInteractionListener;

/**
 * InterstitialAdapter<br>
 */
public interface IInterstitialAdapter {
    boolean isReady();

    void loadAd(Activity act, AdTopSlot adSlot,
                InterstitialAdLoadCallback loadCallback,
                IntertitialAdInteractionListener adInteractionListener);


    void showAd(Activity activity);
}
