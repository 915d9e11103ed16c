/*
 * Keeps the last ServerAdParams handed to setServerAdParams and uses it to overwrite the code id
 * of ad slots for each ad type: banner, insertion, video for reward slots, and spread for splash
 * slots. The state is a single static field, so every reset call uses the value stored last, and
 * until one is stored the slots pass through unchanged.
 */
package com.alteto.adtop.core.utils;

import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.core.ServerAdParams;

public class ParamsUtils {
    private static ServerAdParams serverAdParams;

    public static ServerAdParams getServerAdParams() {
        return serverAdParams;
    }

    /**
     * Changes the slot in place and also returns it; the code id is replaced only when the slot,
     * the stored params and the current code id are all non-null, so a null code id stays null,
     * and the server value is copied as it is.
     */
    public static AdTopSlot resetBannerCodeId(AdTopSlot adTopSlot) {
        if (adTopSlot == null) return null;

        if (serverAdParams == null) return adTopSlot;

        if (adTopSlot.getCodeId() == null) return adTopSlot;

        adTopSlot.setCodeId(serverAdParams.getBannerAd());
        return adTopSlot;
    }

    /**
     * Follows the same rules as resetBannerCodeId but takes the insertion id.
     */
    public static AdTopSlot resetInsertionCodeId(AdTopSlot adTopSlot) {
        if (adTopSlot == null) return null;

        if (serverAdParams == null) return adTopSlot;

        if (adTopSlot.getCodeId() == null) return adTopSlot;

        adTopSlot.setCodeId(serverAdParams.getInsertionAd());
        return adTopSlot;
    }

    /**
     * Follows the same rules as resetBannerCodeId but takes the video id.
     */
    public static AdTopSlot resetRewardCodeId(AdTopSlot slot) {
        if (slot == null) return null;

        if (serverAdParams == null) return slot;

        if (slot.getCodeId() == null) return slot;

        slot.setCodeId(serverAdParams.getVideoAd());
        return slot;
    }

    /**
     * Follows the same rules as resetBannerCodeId but takes the spread id.
     */
    public static AdTopSlot resetSplashCodeId(AdTopSlot slot) {
        if (slot == null) return null;

        if (serverAdParams == null) return slot;

        if (slot.getCodeId() == null) return slot;

        slot.setCodeId(serverAdParams.getSpreadAd());
        return slot;
    }

    public static void setServerAdParams(ServerAdParams serverAdParams) {
        ParamsUtils.serverAdParams = serverAdParams;
    }
}
