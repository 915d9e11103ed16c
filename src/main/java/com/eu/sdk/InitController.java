/*
 * Holds back SDK initialization until two separate events have both happened: EUSDK reports that
 * it is ready and hands over the SDK to run, and the main activity is created. Either event may
 * come first. Each one sets its flag and calls requestInitSdk, which calls init on the stored SDK
 * once both flags are true. initOnApplicationCreate must run during application creation so the
 * hook is registered before the main activity exists. It also passes main-activity destruction on
 * to GCManager.
 */
package com.eu.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.talvadex.sdk.GCManager;

/**
 * 等待EUSDK和主Activity都就绪后再初始化SDK
 */
public class InitController {

    private static InitController mInstance;
    private ISdk mSdk;
    private boolean isEusdkReady = false;
    private boolean isMainActivityReady = false;

    private InitController() {

    }

    public static InitController getInstance() {
        if (mInstance == null) {
            mInstance = new InitController();
        }
        return mInstance;
    }

    /**
     * 初始化一些lifecycle的操作，需在Application中调用
     */
    public void initOnApplicationCreate() {
        ActivityMgr.INST.registerActivityCreateEvent(
                new ActivityMgr.IActivityCreateCallback() {
                    @Override
                    public void onActivityCreated(Activity activity,
                                                  Bundle savedInstanceState) {
                        onLifecycleCallbackActivityCreated(activity, savedInstanceState);
                    }

                    public void onActivityDestroy(Activity activity) {
                        if (ActivityMgr.INST.isMainAct(activity)) {
                            GCManager.getInstance().onDestroy(EUSDK.getInstance().getContext());
                        }
                    }
                });
        ActivityMgr.INST.init(EUSDK.getInstance().getApplication(), null);
    }

    /**
     * EUSDK就绪，记录待初始化的SDK
     */
    public void setEusdkReady(ISdk sdk) {
        this.mSdk = sdk;
        this.isEusdkReady = true;
        // Success code 1 is reported right away, before the SDK's own init runs.
        EUSDK.getInstance().onResult(1, "init success");
        requestInitSdk();
    }


    /**
     * 主Activity创建回调
     */
    private void onLifecycleCallbackActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (ActivityMgr.INST.isMainAct(activity)) {
            // Flags are never cleared, so a later main-activity creation calls init again;
            // YXMSDK's isInited check turns that into a no-op while init is still pending or has
            // succeeded.
            isMainActivityReady = true;
            // The context is set before requesting init because YXMSDK passes EUSDK's context to
            // GCManager.init.
            EUSDK.getInstance().setContext(activity);
            requestInitSdk();
        }
    }

    /**
     * 请求初始化SDK
     */
    private void requestInitSdk() {
        if (isEusdkReady && isMainActivityReady) {
            if (mSdk != null) {
                mSdk.init();
            }
        }
    }

    /**
     * SDK接口
     */
    public interface ISdk {
        void init();
    }

}
