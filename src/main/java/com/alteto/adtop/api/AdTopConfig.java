/*
 * Mutable holder for the settings passed to AdTopSdk.init, which hands them to ThirdSdkInit.init
 * once the agreement callback fires. It groups an AdTopCsjConfig, an AdTopPrivacyConfig, an
 * M4399Config and an AdIdParamsKeeper. Each has a plain getter and setter with no checks, so a
 * part that was never set reads back as null.
 */
package com.alteto.adtop.api;

import com.alteto.adtop.adapter.AdTopCsjConfig;
import com.alteto.adtop.adapter.M4399Config;
import com.alteto.adtop.core.AdIdParamsKeeper;

public class AdTopConfig {
        /** 穿山甲相关的配置  */
    private AdTopCsjConfig mCsjConfig;
    /** 隐私配置 */
    private AdTopPrivacyConfig mPrivacyConfig;
    /** m4399配置 */
    private M4399Config m4399Config;
    /** adid参数的保存器  */
    private AdIdParamsKeeper adIdParamsKeeper;

    public AdIdParamsKeeper getAdIdParamsKeeper() {
        return adIdParamsKeeper;
    }

    public void setAdIdParamsKeeper(AdIdParamsKeeper adIdParamsKeeper) {
        this.adIdParamsKeeper = adIdParamsKeeper;
    }

    public void setCsjConfig(AdTopCsjConfig csjConfig) {
        this.mCsjConfig = csjConfig;
    }

    public AdTopCsjConfig getCsjConfig() {
        return mCsjConfig;
    }

    public AdTopPrivacyConfig getPrivacyConfig() {
        return mPrivacyConfig;
    }

    public void setPrivacyConfig(AdTopPrivacyConfig privacyConfig) {
        this.mPrivacyConfig = privacyConfig;
    }

    public M4399Config getM4399Config() {
        return m4399Config;
    }

    public void setM4399Config(M4399Config m4399Config) {
        this.m4399Config = m4399Config;
    }
}
