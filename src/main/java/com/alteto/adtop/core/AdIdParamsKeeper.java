package com.alteto.adtop.core;

/***
 * 获取具体广告类型参数接口
 * */
public interface AdIdParamsKeeper {

    /***
     * 获取AppId
     * */
    String getAppId();

    /***
     * 获取AppKey
     * */
    String getAppKey();

    /***
     * 获取Banner广告PositionId
     * @param positionName
     * @return positionId
     * */
    String getBannerId(String positionName);

    /***
     * 获取RewardVideo广告PositionId
     * @param positionName
     * @return positionId
     * */
    String getRewardId(String positionName);

    /***
     * 获取Splash广告PositionId
     * @param positionName
     * @return positionId
     * */
    String getSplashId(String positionName);

    /***
     * 获取Interstitial广告PositionId
     * @param positionName
     * @return positionId
     * */
    String getInterstitialId(String positionName);



}
