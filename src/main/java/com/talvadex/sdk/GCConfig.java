/*
 * Holds the SDK settings that GCManager fills from manifest meta-data and passes by reflection to
 * the plugin's init. Only the appKey, environment, gameId, AESKey and splashPage setters return
 * this for chaining; the others return void, so a chain must end before calling them.
 */
package com.talvadex.sdk;

public class GCConfig {
    /**
     * 游猫的AppKey
     */
    private String appKey;
    /**
     * 游猫的CpId
     */
    private String cpId;
    /**
     * 环境
     */
    private int environment;
    private String gameId;
    private String AESKey;

    /**
     * Filled with Bundle.getInt, so 0 when the manifest key is absent; platform and environment
     * are read the same way.
     */
    private int splashPage;
    private int platform;
    private String trackingioAppkey;
    private String toutiaoAppId;
    private String wxAppId;
    /**
     * GCManager fills ttAppId and toutiaoAppId from the same manifest key, so both hold the same
     * text.
     */
    private String ttAppId;

    public String getTtAppId() {
        return ttAppId;
    }

    public void setTtAppId(String ttAppId) {
        this.ttAppId = ttAppId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getTrackingioAppkey() {
        return trackingioAppkey;
    }

    public void setTrackingioAppkey(String trackingioAppkey) {
        this.trackingioAppkey = trackingioAppkey;
    }

    public String getToutiaoAppId() {
        return toutiaoAppId;
    }

    public void setToutiaoAppId(String toutiaoAppId) {
        this.toutiaoAppId = toutiaoAppId;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Returns this, so calls such as new GCConfig().setAppKey(k).setGameId(g) can chain.
     */
    public GCConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public int getEnvironment() {
        return environment;
    }

    public GCConfig setEnvironment(int environment) {
        this.environment = environment;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public GCConfig setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public String getAESKey() {
        return AESKey;
    }

    public GCConfig setAESKey(String AESKey) {
        this.AESKey = AESKey;
        return this;
    }

    public int getSplashPage() {
        return splashPage;
    }

    public GCConfig setSplashPage(int splashPage) {
        this.splashPage = splashPage;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out trackingioAppkey, toutiaoAppId, wxAppId, ttAppId and the theme id.
        return "GCConfig{" +
                "appKey='" + appKey + '\'' +
                ", cpId='" + cpId + '\'' +
                ", environment=" + environment +
                ", platform=" + platform +
                ", gameId='" + gameId + '\'' +
                ", AESKey='" + AESKey + '\'' +
                ", splashPage=" + splashPage +
                '}';
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    /**
     * Filled through String.valueOf, so a missing THEME_ID key gives the text "null" rather than a
     * null reference.
     */
    private String mThemeId;

    /**
     * 主题id
     *
     * @param themeId
     */
    public void setThemeId(String themeId) {
        mThemeId = themeId;
    }

    public String getThemeId() {
        return mThemeId;
    }
}
