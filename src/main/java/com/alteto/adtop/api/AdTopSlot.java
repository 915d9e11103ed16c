/*
 * Describes one ad request: the slot codeId, reward name and amount, user id, preload flag,
 * orientation, template view size, download style, banner location, slide interval and per-network
 * extra data. AdSlotBuilder collects these values, and build copies them into a new AdTopSlot;
 * AdTopBanner.loadAd passes the slot on to the banner adapter. The int constants are the intended
 * values for bannerLocation, mOrientation and mDownloadType, but no setter checks its argument, so
 * any int is stored unchanged.
 */
package com.alteto.adtop.api;

public class AdTopSlot {

    /**
     * Banner 位置的枚举
     */
    public static final int BANNER_LOCATION_BOTTOM = 0;
    /**
     * An unset bannerLocation stays 0, which equals BANNER_LOCATION_BOTTOM; any other number is
     * accepted and kept as given.
     */
    public static final int BANNER_LOCATION_TOP = 1;

    /**
     * 广告方向类型
     */
    public static final int ORIENTATION_VERTICAL = 1;
    /**
     * mOrientation starts at 0, which is neither of these two values, until setOrientation or the
     * builder assigns it.
     */
    public static final int ORIENTATION_LANDSCAPE = 2;

    /**
     * 下载样式
     * 静默下载（下载过程中没有弹窗提示）和非静默下载（下载过程中有弹窗提示）
     */
    public static final int DOWNLOAD_TYPE_NO_POPUP = 0;
    /**
     * DOWNLOAD_TYPE_NO_POPUP is 0, so the field initializer below and the builder's unset default
     * both give the silent style.
     */
    public static final int DOWNLOAD_TYPE_POPUP = 1;

    //穿山甲扩展数据的key
    public static final String EXT_DATA_KEY_CSJ = "csj";
    //adtop的app id
    public static final String EXT_DATA_ADTOP_APPID = "adtop_appid";

    /**
     * Can be null when the slot is built without calling setCodeId.
     */
    private String codeId;
    private String mRewardName;//奖励的名称
    private int bannerLocation;//banner位于顶部还是底部，默认是底部
    private int mRewardAmount;//奖励的数量
    private String mUserID;//用户id
    private boolean isPreLoad;//是否预加载,默认是false
    private int mOrientation;//期望视频的播放方向
    private int imageAdWidth;//期望模板渲染的view宽，单位dp
    private int imageAdHeight;//期望模板渲染的view高，单位dp
    private int mDownloadType = DOWNLOAD_TYPE_NO_POPUP;//下载样式
    private int mSlideIntervalTime;//滑动间隔图片播放时间

    /**
     * 获取滑动间隔图片播放时间
     * @return
     */
    public int getSlideIntervalTime() {
        return mSlideIntervalTime;
    }

    /**
     * 设置滑动间隔图片播放时间
     * @param slideIntervalTime
     */
    public void setSlideIntervalTime(int slideIntervalTime){
        this.mSlideIntervalTime = slideIntervalTime;
    }

    /**
     * 获取banner位置
     * @return
     */
    public int getBannerLocation() {
        return bannerLocation;
    }

    /**
     * 设置banner位置
     * @param bannerLocation
     */
    public void setBannerLocation(int bannerLocation) {
        this.bannerLocation = bannerLocation;
    }

    /**
     * 获取广告位
     * @return
     */
    public String getCodeId() {
        return codeId;
    }

    /**
     * 设置广告位
     * @param codeId 广告位
     */
    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getImageAdWidth() {
        return imageAdWidth;
    }

    public void setImageAdWidth(int imageAdWidth) {
        this.imageAdWidth = imageAdWidth;
    }

    public int getImageAdHeight() {
        return imageAdHeight;
    }

    public void setImageAdHeight(int imageAdHeight) {
        this.imageAdHeight = imageAdHeight;
    }

    public boolean isPreLoad() {
        return isPreLoad;
    }

    public void setPreLoad(boolean preLoad) {
        isPreLoad = preLoad;
    }

    public String getRewardName() {
        return mRewardName;
    }

    public void setRewardName(String rewardName) {
        this.mRewardName = rewardName;
    }

    public int getRewardAmount() {
        return mRewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.mRewardAmount = rewardAmount;
    }

    public String getUserID() {
        return mUserID;
    }

    public void setUserID(String userID) {
        this.mUserID = userID;
    }

    /**
     * Held by reference: build stores the builder's ExtraData object itself, so later changes to
     * that object show in every slot built with it.
     */
    private ExtraData mExtraData;

    public ExtraData getExtraData() {
        return mExtraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.mExtraData = extraData;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }

    public int getDownloadType() {
        return mDownloadType;
    }

    /**
     * 设置下载样式
     * @param downloadType 下载类型
     */
    public void setDownloadType(int downloadType) {
        this.mDownloadType = downloadType;
    }

    /**
     * Fluent builder in which each setter stores its argument and returns this, so calls can be
     * chained; neither the setters nor build validate anything.
     */
    public static final class AdSlotBuilder {
        private String codeId;
        private String mUserID;
        private String mRewardName;
        private int mRewardAmount;
        private int imageAdWidth;
        private boolean isPreLoad;
        private int imageAdHeight;
        private ExtraData mExtraData;
        private int mOrientation;
        /**
         * When unset, this is 0, which matches AdTopSlot's own DOWNLOAD_TYPE_NO_POPUP initializer,
         * so built slots and directly created slots start the same.
         */
        private int mDownloadType;
        private int bannerLocation;
        private int mSlideIntervalTime;

        public AdSlotBuilder() {
        }

        /**
         * 设置banner 位置
         * @param bannerLocation
         * @return
         */
        public AdSlotBuilder setBannerLocation(int bannerLocation) {
            this.bannerLocation = bannerLocation;
            return this;
        }

        /**
         * 设置code id
         * @param codeId
         * @return
         */
        public AdSlotBuilder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * 广告的宽
         * @param imageAdWidth
         * @return
         */
        public AdSlotBuilder setImageAdWidth(int imageAdWidth) {
            this.imageAdWidth = imageAdWidth;
            return this;
        }

        /**
         * 广告的高
         * @param imageAdHeight
         * @return
         */
        public AdSlotBuilder setImageAdHeight(int imageAdHeight) {
            this.imageAdHeight = imageAdHeight;
            return this;
        }

        /**
         * 是否预加载广告
         * @param preLoad
         * @return
         */
        public AdSlotBuilder setIsPreLoad(boolean preLoad) {
            isPreLoad = preLoad;
            return this;
        }

        /**
         * 设置激励的奖励物品名称
         * @param rewardName
         * @return
         */
        public AdSlotBuilder setRewardName(String rewardName) {
            this.mRewardName = rewardName;
            return this;
        }

        /**
         * 设置激励视频的奖励数量
         * @param rewardAmount
         * @return
         */
        public AdSlotBuilder setRewardAmount(int rewardAmount) {
            this.mRewardAmount = rewardAmount;
            return this;
        }

        public AdSlotBuilder setUserID(String userID) {
            this.mUserID = userID;
            return this;
        }

        public AdSlotBuilder setExtraData(ExtraData extraData) {
            this.mExtraData = extraData;
            return this;
        }

        public AdSlotBuilder setOrientation(int orientation) {
            this.mOrientation = orientation;
            return this;
        }

        public AdSlotBuilder setDownloadType(int downloadType) {
            this.mDownloadType = downloadType;
            return this;
        }

        /**
         * 设置滑动间隔图片播放时间
         * @param slideIntervalTime
         * @return
         */
        public AdSlotBuilder setSlideIntervalTime(int slideIntervalTime) {
            this.mSlideIntervalTime = slideIntervalTime;
            return this;
        }

        /**
         * Creates a new AdTopSlot on each call, so one builder can produce several slots, and
         * changing the builder afterwards does not touch slots already built.
         */
        public AdTopSlot build() {
            AdTopSlot adTopSlot = new AdTopSlot();
            // The first four values go through the public setters and the rest are written to
            // fields directly; this works because a nested class may access the outer class's
            // private fields. Both routes store the value unchanged.
            adTopSlot.setCodeId(this.codeId);
            adTopSlot.setUserID(this.mUserID);
            adTopSlot.setExtraData(this.mExtraData);
            adTopSlot.setOrientation(this.mOrientation);
            adTopSlot.mRewardName = this.mRewardName;
            adTopSlot.mRewardAmount = this.mRewardAmount;
            adTopSlot.imageAdWidth = this.imageAdWidth;
            adTopSlot.isPreLoad = this.isPreLoad;
            adTopSlot.imageAdHeight = this.imageAdHeight;
            adTopSlot.mDownloadType = this.mDownloadType;
            adTopSlot.bannerLocation = this.bannerLocation;
            // Every builder field is copied here, so a field added to both classes also needs a
            // line here, or built slots keep that field's default.
            adTopSlot.mSlideIntervalTime = this.mSlideIntervalTime;
            return adTopSlot;
        }
    }

    /**
     * Extra data for each network; it holds only the CSJ JSON string, which stays null until
     * setCsjExtraData is called.
     */
    public static class ExtraData {
        private String csjExtraData;

        public String getCsjExtraData() {
            return csjExtraData;
        }

        /**
         * 穿山甲的广告 json 扩展字段
         * @param csjExtraData
         */
        public void setCsjExtraData(String csjExtraData) {
            this.csjExtraData = csjExtraData;
        }
    }
}
