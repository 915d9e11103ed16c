/*
 * Starts the CSJ SDK from the shared config and hands out its format adapters. init takes app id
 * and name from the CSJ config unless the config's keeper has both a non-empty app id and key;
 * then those win, and the keeper is stored statically so format adapters can map slot ids. Each
 * getter builds a new adapter, so no adapter state is shared between calls.
 */
package com.alteto.adtop.adapter.csj;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.alteto.adtop.adapter.AdTopCsjConfig;
import com.alteto.adtop.adapter.CsjOption;
import com.alteto.adtop.adapter.IAdapter;
import com.alteto.adtop.adapter.IBannerAdapter;
import com.alteto.adtop.adapter.IFullScreenVideoAdapter;
import com.alteto.adtop.adapter.IInterstitialAdapter;
import com.alteto.adtop.adapter.IRewardVideoAdapter;
import com.alteto.adtop.adapter.ISplashAdapter;
import com.alteto.adtop.api.AdTopConfig;
import com.alteto.adtop.core.AdIdParamsKeeper;
import com.alteto.adtop.core.Globals;

public class CsjAdapter implements IAdapter {

    /**
     * Null until an init accepts a keeper; a later init without a usable keeper leaves the earlier
     * one in place.
     */
    private static AdIdParamsKeeper mAdIdParamsKeeper;

    public static AdIdParamsKeeper getAdIdParamsKeeper() {
        return mAdIdParamsKeeper;
    }

    public CsjAdapter() {

    }

    @Override
    public void init(AdTopConfig adTopConfig)
    {
        AdTopCsjConfig csjConfig = adTopConfig.getCsjConfig();
        CsjOption csjOption = csjConfig.getCsjOption();
        String appId = csjConfig.getAppId();
        String appName = csjConfig.getAppName();

        if(adTopConfig.getAdIdParamsKeeper() != null) {
            AdIdParamsKeeper keeper = adTopConfig.getAdIdParamsKeeper();
            String newAppId = keeper.getAppId();
            // The keeper's app key is sent as the app name. Both must be non-empty: an id with an
            // empty key keeps the config values and stores no keeper.
            String newAppName = keeper.getAppKey();
            if(!TextUtils.isEmpty(newAppId) && !TextUtils.isEmpty(newAppName)) {
                appId = newAppId;
                appName = newAppName;
                mAdIdParamsKeeper = keeper;
            }
        }



        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .supportMultiProcess(false);

        // With an option, notify, theme and network types come from it; without one, notify is on,
        // the theme is dark and network type 4 is the only one. Debug is on in both branches.
        if (csjOption != null) {
            builder.allowShowNotify(csjOption.isAllowShowNotify())
                    .titleBarTheme(csjOption.getTitleBarTheme())
                    .debug(true)
                    .directDownloadNetworkType(csjOption.getDirectDownloadNetworkType());
        } else {
            builder.allowShowNotify(true)
                    .titleBarTheme(CsjOption.TITLE_BAR_THEME_DARK)
                    .debug(true)
                    .directDownloadNetworkType(4);
        }
        TTAdConfig ttAdConfig = builder.build();

        //初始化穿山甲
        TTAdSdk.init(Globals.getApp(), ttAdConfig, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.d("csj","TTAdSdk.init:success");
            }

            @Override
            public void fail(int code, String msg) {
                Log.d("csj","TTAdSdk.init:fail:"+msg);
            }
        });


    }

    @Override
    public ISplashAdapter getSplashAdapter() {
        return new SplashAdapter();
    }

    @Override
    public IRewardVideoAdapter getRewardAdapter() {
        return new RewardVideoAdapter();
    }

    @Override
    public IFullScreenVideoAdapter getFullScreenVideoAdapter() {
        return new FullScreenVideoAdapter();
    }

    @Override
    public IInterstitialAdapter getInterstitialAdapter() {
        return new InterstitialAdapter();
    }

    @Override
    public IBannerAdapter getBannerAdapter() {
        return new BannerAdapter();
    }

}
