/*
 * Serves the app id, app key and per-position ad ids from the single ServerAdParams instance it
 * holds. For each ad kind the params store a JSON object string mapping position names to ids, and
 * the id getters parse that string on every call and look the position up. Every getter returns
 * null while no params are set.
 */
package com.alteto.adtop.core;

import org.json.JSONException;
import org.json.JSONObject;

public class AdIdKeeperImpl implements AdIdParamsKeeper {

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static AdIdKeeperImpl instance;
    private ServerAdParams serverAdParams;

    public static AdIdKeeperImpl getInstance() {
        if (instance == null) {
            instance = new AdIdKeeperImpl();
        }
        return instance;
    }

    private AdIdKeeperImpl() {

    }

    public ServerAdParams getServerAdParams() {
        return serverAdParams;
    }

    public void setServerAdParams(ServerAdParams serverAdParams) {
        this.serverAdParams = serverAdParams;
    }

    /***
     * 获取AppId
     * */
    @Override
    public String getAppId() {
        if (serverAdParams != null) {
            return serverAdParams.getAdAppId();
        }
        return null;
    }

    @Override
    public String getAppKey() {
        if (serverAdParams != null) {
            return serverAdParams.getAdAppKey();
        }
        return null;
    }

    /***
     * 获取Banner广告PositionId
     * @param positionName
     * @return positionId
     * */
    @Override
    public String getBannerId(String positionName) {
        if (serverAdParams != null) {
            // For example, with bannerAd set to {"home":"123"} and positionName home, the result
            // is 123; reward, splash and interstitial ids use videoAd, spreadAd and insertionAd
            // the same way.
            return queryIdInJsonString(serverAdParams.getBannerAd(), positionName);
        }
        return null;
    }

    /***
     * 获取RewardVideo广告PositionId
     * @return positionId
     * */
    @Override
    public String getRewardId(String positionName) {
        if (serverAdParams != null) {
            return queryIdInJsonString(serverAdParams.getVideoAd(), positionName);
        }
        return null;
    }

    /***
     * 获取Splash广告PositionId
     * @return positionId
     * */
    @Override
    public String getSplashId(String positionName) {
        if (serverAdParams != null) {
            return queryIdInJsonString(serverAdParams.getSpreadAd(), positionName);
        }
        return null;
    }

    /***
     * 获取Interstitial广告PositionId
     * @return positionId
     * */
    @Override
    public String getInterstitialId(String positionName) {
        if (serverAdParams != null) {
            return queryIdInJsonString(serverAdParams.getInsertionAd(), positionName);
        }
        return null;
    }

    /*****
     * 根据参数名称从字符串类型的JSON中提取出数据
     * */
    private String queryIdInJsonString(String idJSONString, String positionName) {
        try {
            // Text that is not a JSON object ends in the catch and yields null.
            JSONObject jsonObject = new JSONObject(idJSONString);
            // optString gives an empty string, not null, for an absent position name, so an
            // unknown position reads as empty while bad JSON or missing params read as null.
            return jsonObject.optString(positionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
