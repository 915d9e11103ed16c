/*
 * Carries the splash view handed to the app on a successful load, together with an optional
 * interaction listener that stays null until set.
 */
package com.alteto.adtop.api.splash;

import android.view.View;

public class SplashAdLoadResult {
    private View mSplashView;
    private SplashAdInteractionListener mInteractionListener;

    public SplashAdLoadResult(View splashView) {
        mSplashView = splashView;
    }
    public View getSplashView() {
        return mSplashView;
    }

    public void setSplashView(View splashView) {
        this.mSplashView = splashView;
    }

    public SplashAdInteractionListener getInteractionListener() {
        return mInteractionListener;
    }

    public void setInteractionListener(SplashAdInteractionListener interactionListener) {
       mInteractionListener = interactionListener;
    }
}
