/*
 * Full-screen video contract: loadAd requests an ad, reporting through the load callback and
 * interaction listener, while isReady and showAd handle the showing side.
 */
package com.alteto.adtop.adapter;

import android.app.Activity;

import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.video.VideoInteractionListener;
import com.alteto.adtop.api.video.VideoLoadCallback;

/**
 * FullScreenVideoAdAdapter<br>
 */

public interface IFullScreenVideoAdapter {

    boolean isReady();

    void loadAd(Activity act,
                AdTopSlot adSlot,
                VideoLoadCallback loadCallback,
                VideoInteractionListener interactionListener);

    void showAd(Activity activity);

}
