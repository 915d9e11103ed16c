/*
 * Maps a slot's code id to the banner id held by the AdIdKeeperImpl singleton.
 */
package com.alteto.adtop.core.params;

import com.alteto.adtop.core.AdIdKeeperImpl;

public class BannerParamVisitor implements ParamsVisitor{
    @Override
    public String getCodeId(String codeId) {
       return AdIdKeeperImpl.getInstance().getBannerId(codeId);
    }
}
