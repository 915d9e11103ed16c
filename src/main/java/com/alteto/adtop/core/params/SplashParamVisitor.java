/*
 * Maps a slot's code id to the splash id held by the AdIdKeeperImpl singleton.
 */
package com.alteto.adtop.core.params;

import com.alteto.adtop.core.AdIdKeeperImpl;

public class SplashParamVisitor implements ParamsVisitor {
    @Override
    public String getCodeId(String codeId) {
        return AdIdKeeperImpl.getInstance().getSplashId(codeId);
    }
}
