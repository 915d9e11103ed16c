package com.alteto.adtop.api.reward;

import com.alteto.adtop.api.err.AdError;

/**
 * 视频广告加载回调接口
 */
public interface RewardVideoLoadCallback {

    /**
     * 请求广告失败的回调
     */
    void onRewardVideoLoadFail(AdError adError);

    /**
     * * 视频已缓存好的回调，请在该回调后进行广告展示
     * * 或者直接使用AdTopRewardVideoAd.isReady()判断广告是否已缓存
     */
    void onRewardVideoCached();
}
