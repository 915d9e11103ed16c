/*
 * Splash contract: only a load call, taking the activity, the slot, a load callback and an
 * interaction listener.
 */
package com.alteto.adtop.adapter;

import android.app.Activity;

import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.splash.SplashAdInteractionListener;
import com.alteto.adtop.api.splash.SplashAdLoadCallback;

public interface ISplashAdapter {
    void loadAd(Activity act, AdTopSlot adSlot, SplashAdLoadCallback loadCallback,
                SplashAdInteractionListener interactionListener);
}
