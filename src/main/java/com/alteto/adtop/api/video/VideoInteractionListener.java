package com.alteto.adtop.api.video;

/**
 * 视频广告交互回调接口
 */
public interface VideoInteractionListener {

    /**
     * 广告展示回调
     */
    void onAdShow();

    /**
     * 全屏视频广告条被点击回调
     */
    void onAdVideoBarClick();

    /**
     * 全屏视频播放完毕回调
     */
    void onVideoComplete();

    /**
     * 全屏视频跳过回调
     */
    void onSkippedVideo();

    /**
     * 广告关闭回调
     */
    void onAdClose();

}
