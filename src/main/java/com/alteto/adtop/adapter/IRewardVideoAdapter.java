/*
 * Reward video contract: loadAd requests an ad and reports through its load callback and
 * interaction listener; isReady and showAd take care of display on an activity.
 */
package com.alteto.adtop.adapter;

import android.app.Activity;

import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.reward.RewardAdInteractionListener;
import com.alteto.adtop.api.reward.RewardVideoLoadCallback;

/**
 * RewardVideoAdapter<br>
 */

public interface IRewardVideoAdapter {

    boolean isReady();
    void loadAd(Activity act, AdTopSlot adSlot,
                RewardVideoLoadCallback loadCallback,
                RewardAdInteractionListener adInteractionListener);


    void showAd(Activity activity);
}
