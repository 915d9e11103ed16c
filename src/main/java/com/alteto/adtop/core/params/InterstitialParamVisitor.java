/*
 * Maps a slot's code id to the interstitial id held by the AdIdKeeperImpl singleton.
 */
package com.alteto.adtop.core.params;

import com.alteto.adtop.core.AdIdKeeperImpl;

public class InterstitialParamVisitor implements ParamsVisitor {
    @Override
    public String getCodeId(String codeId) {
        return AdIdKeeperImpl.getInstance().getInterstitialId(codeId);
    }
}
