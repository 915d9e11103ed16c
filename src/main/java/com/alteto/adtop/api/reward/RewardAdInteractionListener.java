package com.alteto.adtop.api.reward;

/**
 * 视频广告交互回调接口
 */
public interface RewardAdInteractionListener {

    /**
     * 广告展示回调
     */
    void onAdShow();

    /**
     * 激励视频广告条被点击回调
     */
    void onAdVideoBarClick();

    /**
     * 视频播放完成回调
     */
    void onVideoComplete();

    /**
     * 激励视频播放失败回调
     */
    void onVideoError();

    /**
     * 跳过视频回调
     */
    void onSkippedVideo();

    /**
     * 广告关闭回调
     */
    void onAdClose();

    /**
     * 激励视频达到发放奖励条件回调
     * rewardVerify         boolean 是否验证成功
     * rewardAmount         int     奖励数量
     * rewardName           String  奖励类型
     * errorCode            int     错误码
     * errorMsg             String  错误原因
     */
    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
}
