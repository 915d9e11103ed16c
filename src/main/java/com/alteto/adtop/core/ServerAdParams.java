/*
 * Holds the ad configuration received from the server: the app id and key plus, for each ad kind,
 * a string that AdIdKeeperImpl parses as a JSON object from position name to ad id.
 */
package com.alteto.adtop.core;

public class ServerAdParams {
    public String spreadAd; //开屏
    public String insertionAd;//插屏
    public String videoAd; //视频
    public String bannerAd; //banner
    public String adAppId; //AppId
    public String adAppKey; //AppKey


    public ServerAdParams(String spreadAd, String insertionAd, String videoAd, String bannerAd, String appId, String appKey) {
        this.spreadAd = spreadAd;
        this.insertionAd = insertionAd;
        this.videoAd = videoAd;
        this.bannerAd = bannerAd;
        this.adAppId = appId;
        this.adAppKey = appKey;
    }

    /**
     * Leaves every field null, so all getters return null until fields are assigned directly.
     */
    public ServerAdParams() {
    }

    public String getSpreadAd() {
        return spreadAd;
    }

    public String getInsertionAd() {
        return insertionAd;
    }

    public String getVideoAd() {
        return videoAd;
    }

    public String getBannerAd() {
        return bannerAd;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdAppKey() {
        return adAppKey;
    }

    @Override
    public String toString() {
        // Builds JSON-like text in which a null field appears as a bare null and any other value
        // is wrapped in quotes, for example "spreadAd" : "abc".
        return "{" +
                "\"spreadAd\" : " + (spreadAd == null ? null : "\"" + spreadAd + "\"") +
                ",\"insertionAd\" : " + (insertionAd == null ? null : "\"" + insertionAd + "\"") +
                ",\"videoAd\" : " + (videoAd == null ? null : "\"" + videoAd + "\"") +
                ",\"bannerAd\" : " + (bannerAd == null ? null : "\"" + bannerAd + "\"") +
                ",\"adAppId\" : " + (adAppId == null ? null : "\"" + adAppId + "\"") +
                ",\"adAppKey\" : " + (adAppKey == null ? null : "\"" + adAppKey + "\"") +
                "}";
    }


}
