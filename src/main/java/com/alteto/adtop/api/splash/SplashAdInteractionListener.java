package com.alteto.adtop.api.splash;

import android.view.View;

/**
 * 开屏广告交互回调接口
 */
public interface SplashAdInteractionListener {

    /**
     * 展示类型为未知
     */
    int INTERACTION_TYPE_UNKNOWN = -1;
    /**
     * 浏览器
     */
    int INTERACTION_TYPE_BROWSER = 2;
    /**
     * 落地页
     */
    int INTERACTION_TYPE_LANDING_PAGE = 3;
    /**
     * 下载
     */
    int INTERACTION_TYPE_DOWNLOAD = 4;
    /**
     * 拨号
     */
    int INTERACTION_TYPE_DIAL = 5;
    /**
     * 广告展示回调
     */
    void onAdShow(View view, int type);

    /**
     * 开屏广告点击回调
     */
    void onAdClicked(View view, int type);

    /**
     * 开屏广告结束回调
     */
    void onAdDismiss();

    /**
     * 开屏广告跳过回调
     */
    void onAdSkip();

    /**
     * 开屏广告视频播放完成回调
     */
    void onAdTimeOver();

    /**
     * 开屏广告展示失败回调
     */
    void onAdShowFail(String message);
}
