/*
 * Holds the CSJ ad SDK settings as an object made by the nested Builder, whose private constructor
 * copies each builder field into it. Only getters are public, so a built option is not changed
 * through its own API. The builder can be reused, and each build() yields a new option. The
 * extra-data map is copied on build, while the network-type and task arrays are handed on as the
 * same references the caller gave.
 */
package com.alteto.adtop.adapter;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * CsjOption<br>
 */

public class CsjOption {

    /**
     * CsjAdapter hands these codes to the SDK's titleBarTheme setting; the builder defaults to
     * LIGHT, but CsjAdapter uses DARK when it gets no option at all.
     */
    public static final int TITLE_BAR_THEME_NO_TITLE_BAR = -1;
    public static final int TITLE_BAR_THEME_LIGHT = 0;
    public static final int TITLE_BAR_THEME_DARK = 1;

    private boolean isPaid = false;
    private int titleBarTheme = TITLE_BAR_THEME_LIGHT;
    private boolean allowShowNotify = true;
    private boolean allowShowPageWhenScreenLock = false;
    private int[] directDownloadNetworkType;
    private boolean isUseTextureView;
    private String[] needClearTaskReset;
    private String data;
    private String keywords;
    private int retryCount;
    /**
     * Copied from the builder, like retryCount.
     */
    private final Map<String,String> extraData = new HashMap<>();

    private String appId;
    private String appName;


    public boolean isPaid()
    {
        return isPaid;
    }

    public int getTitleBarTheme()
    {
        return titleBarTheme;
    }

    public boolean isAllowShowNotify()
    {
        return allowShowNotify;
    }

    public boolean isAllowShowPageWhenScreenLock()
    {
        return allowShowPageWhenScreenLock;
    }

    /**
     * Returns the array held by the builder, not a copy, so changes made to that array after build
     * show here.
     */
    public int[] getDirectDownloadNetworkType()
    {
        return directDownloadNetworkType;
    }

    public boolean isUseTextureView()
    {
        return isUseTextureView;
    }

    public String[] getNeedClearTaskReset()
    {
        return needClearTaskReset;
    }

    public String getData()
    {
        return data;
    }

    public String getKeywords()
    {
        return keywords;
    }

    /**
     * Private, so options come only from Builder.build(); appId and appName stay null unless their
     * setters were called.
     */
    private CsjOption(Builder builder) {
        isPaid = builder.isPaid;
        titleBarTheme = builder.titleBarTheme;
        allowShowNotify = builder.allowShowNotify;
        allowShowPageWhenScreenLock = builder.allowShowPageWhenScreenLock;
        directDownloadNetworkType = builder.directDownloadNetworkType;
        isUseTextureView = builder.isUseTextureView;
        needClearTaskReset = builder.needClearTaskReset;
        data = builder.data;
        keywords = builder.keywords;
        extraData.putAll(builder.extraData);
        retryCount = builder.retryCount;
        appId = builder.appId;
        appName = builder.appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * CSJOption Builder
     */
    public static class Builder {
        private boolean isPaid = false;
        private int titleBarTheme = TITLE_BAR_THEME_LIGHT;
        private boolean allowShowNotify = true;
        private boolean allowShowPageWhenScreenLock = false;
        // 默认允许直接下载的网络类型
        private int[] directDownloadNetworkType = new int[]{4, 3, 5};
        private boolean isUseTextureView = false;
        /**
         * Empty array and empty strings by default, so these getters return non-null values unless
         * a setter was given null.
         */
        private String[] needClearTaskReset = new String[0];
        private String data = "";
        private final Map<String,String> extraData = new HashMap<>();
        private String keywords = "";
        private int retryCount = 2;

        public Builder() {

        }

        public Builder setIsPaid(boolean isPaid) {
            this.isPaid = isPaid;
            return this;
        }

        public Builder setTitleBarTheme(int themeStatus) {
            titleBarTheme = themeStatus;
            return this;
        }

        public Builder setAllowShowNotify(boolean isAllowShowNotify) {
            allowShowNotify = isAllowShowNotify;
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean isAllowShowPageWhenScreenLock) {
            allowShowPageWhenScreenLock = isAllowShowPageWhenScreenLock;
            return this;
        }

        /**
         * Keeps the varargs array itself; a call with no arguments stores an empty array,
         * replacing the three default types.
         */
        public Builder setDirectDownloadNetworkType(@NonNull int... types) {
            directDownloadNetworkType = types;
            return this;
        }

        public Builder setIsUseTextureView(boolean isUseTextureView) {
            this.isUseTextureView = isUseTextureView;
            return this;
        }


        /**
         * Replaces the whole array, so calling it twice keeps only the second set.
         */
        public Builder setNeedClearTaskReset(@NonNull String... needClearTasks) {
            this.needClearTaskReset = needClearTasks;
            return this;
        }

        public Builder setData(@NonNull String data) {
            this.data = data;
            return this;
        }

        /**
         * Unlike setData(String), this and the map overload fill extraData, a key at a time.
         */
        public Builder setData(@NonNull String key,@NonNull String value)
        {
            // A repeated key overwrites the earlier value, so the last setData call for a key
            // wins.
            extraData.put(key, value);
            return this;
        }

        public Builder setData(@NonNull Map<String,String> extraData)
        {
            // Merges rather than replaces: keys already set stay unless the map carries the same
            // key, e.g. {a=1} then {a=2,b=3} gives {a=2,b=3}.
            this.extraData.putAll(extraData);
            return this;
        }

        public Builder setKeywords(@NonNull String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder setAppId(String appId)
        {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName)
        {
            this.appName = appName;
            return this;
        }

        /**
         * No default value, so unless set the built option returns null for both.
         */
        private String appId;
        private String appName;

        /**
         * Each call makes a new option; building twice from one builder gives two objects with
         * separate maps but the same arrays.
         */
        public CsjOption build() {
            return new CsjOption(this);
        }
    }


}
