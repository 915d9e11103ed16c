/*
 * Plain mutable holder for the Csj app id and app name, set and read through accessors with no
 * checks, and for an optional CsjOption read through getCsjOption.
 */
package com.alteto.adtop.adapter;

/**
 * 穿山甲的配置：app id、app name和可选的CsjOption
 */
public class AdTopCsjConfig {
    private String appId;
    private String appName;
    /**
     * Stays null: CsjAdapter then uses its own defaults.
     */
    private CsjOption csjOption;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public CsjOption getCsjOption() {
        return csjOption;
    }
}
