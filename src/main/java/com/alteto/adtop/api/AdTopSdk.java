/*
 * Starts the SDK by storing the Application in Globals and calling onCreate on the plugin proxy
 * Application, if there is one. It then registers an EUAgreement callback that passes the config
 * to ThirdSdkInit.init.
 */
package com.alteto.adtop.api;

import android.app.Application;
import android.util.Log;

import com.eu.sdk.IAgreement;
import com.eu.sdk.plugin.EUAgreement;
import com.alteto.adtop.core.Globals;
import com.alteto.adtop.core.IApplication;
import com.alteto.adtop.core.ThirdSdkInit;
import com.alteto.adtop.core.base.PluginFactory;
import com.alteto.adtop.core.utils.Logger;

public class AdTopSdk {

    /**
     * 初始化SDK
     * @param application
     */
    public static void init(Application application, final AdTopConfig config){
        Logger.i("AdTopSdk#init");
        // Must come first, because the proxy lookup below reads the Application back out of
        // Globals.
        Globals.setApp(application);

        //拿到代理Application并回调onCreate
        IApplication iApplication = PluginFactory.getInstance().getProxyApplication(Globals.getApp());
        if (null != iApplication) {
            iApplication.onCreate(application);
        }

        try {
            EUAgreement.getInstance().addCallback(new IAgreement.Callback() {
                @Override
                public void onResult(boolean result) {
                    Logger.i("AdTopSdk#EUAgreembent：onResult：" + result);
                    // Runs whenever onResult fires, for true and for false alike; the result value
                    // only reaches the log.
                    ThirdSdkInit.init(config);
                }
            });
        }catch (Exception e){
            // A failure to register the callback is only logged, and this method then never calls
            // ThirdSdkInit.init.
            Logger.e(Log.getStackTraceString(e));
        }
    }


}
