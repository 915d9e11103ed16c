/*
 * Initializes the ad adapter in two phases: init first tries parameters cached in preferences and
 * initializes the adapter from them at once, then always fetches fresh parameters from the server
 * on a background task. A parsable reply is cached and stored into AdIdKeeperImpl, and it
 * initializes the adapter only when the cache could not. INIT_STATE records the outcome and, with
 * Globals, gates the ad loads; initAdapter falls back to the bundled csj adapter when no plugin
 * adapter exists and the csj settings carry an app id.
 */
package com.alteto.adtop.core;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.eu.sdk.verify.EUProxy;
import com.alteto.adtop.adapter.DefaultAdapterClasses;
import com.alteto.adtop.adapter.IAdapter;
import com.alteto.adtop.api.AdTopConfig;
import com.alteto.adtop.core.base.PluginFactory;
import com.alteto.adtop.core.utils.JsonUtils;
import com.alteto.adtop.core.utils.Logger;
import com.alteto.adtop.core.utils.PreferenceHelper;

import org.json.JSONException;

/**用于初始化广告SDK的类，实例化子广告（穿山甲等广告主）具体实现的SDK对象*/
public class ThirdSdkInit {
    /**
     * Starts as INIT_FAILED, becomes INIT_RUNNING at each initAdapter entry, and ends as
     * INIT_SUCCESS or INIT_FAILED; the ad classes load only in INIT_SUCCESS.
     */
    public static InitState INIT_STATE = InitState.INIT_FAILED;

    public enum InitState {
        INIT_SUCCESS,
        INIT_FAILED,
        INIT_RUNNING
    }

    private interface AdInfoTaskCallback {
        void onAdInfoTaskFinished(ServerAdParams serverAdParams);
    }

    public static void init(final AdTopConfig config) {
        // Reads the raw JSON saved by the last parsable server reply; the empty default means
        // nothing is cached.
        String paramsString = PreferenceHelper.getStringValue(Globals.getApp(), "adtop_params_json", "");
        boolean need2InitAdapter = true;
        if (!TextUtils.isEmpty(paramsString)) {
            try {
                ServerAdParams serverAdParams = JsonUtils.string2ParamsBean(paramsString);
                initAdapter(serverAdParams, config);
                // Cleared only after initAdapter returns, whatever state it left, so the server
                // reply then just refreshes the stored params; a parse failure keeps it true and
                // defers init to the reply.
                need2InitAdapter = false;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getAdParamsFromServer(config, need2InitAdapter);
    }

    private static void getAdParamsFromServer(AdTopConfig config, boolean need2InitAdapter) {
        startAdInfoTask(new AdInfoTaskCallback() {
            @Override
            public void onAdInfoTaskFinished(ServerAdParams serverAdParams) {
                try {
                    // A failed request keeps the params the adapter was given from the cache.
                    if (serverAdParams != null) {
                        AdIdKeeperImpl.getInstance().setServerAdParams(serverAdParams);
                    }
                    // A null reply still reaches initAdapter here, which then succeeds only with
                    // csj settings present.
                    if (need2InitAdapter) {
                        initAdapter(serverAdParams, config);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void initAdapter(ServerAdParams serverAdParams, AdTopConfig config) {
        INIT_STATE = InitState.INIT_RUNNING;
        try {
            // A plugin adapter is preferred; the csj class is instantiated only when none is found
            // and a csj app id is configured.
            IAdapter iAdapter = PluginFactory.getInstance().getAdapter(Globals.getApp());
            if (iAdapter == null) {
                if (DefaultAdapterClasses.isThereCsj() && haveCsjConfig(config)) {
                    //插件找不到时直接走CSJ广告逻辑
                    Class<IAdapter> clz = (Class<IAdapter>) DefaultAdapterClasses.getClass("csj");
                    iAdapter = clz.newInstance();
                } else {
                    INIT_STATE = InitState.INIT_FAILED;
                    return;
                }
            }
            if (iAdapter == null) {
                INIT_STATE = InitState.INIT_FAILED;
                return;
            }
            // Without server params the csj settings alone are enough; AdIdKeeperImpl then holds
            // null and its getters return null.
            if (serverAdParams == null && !haveCsjConfig(config)) {
                Logger.e("AdTop初始化失败，获取参数失败");
                INIT_STATE = InitState.INIT_FAILED;
                return;
            }
            AdIdKeeperImpl.getInstance().setServerAdParams(serverAdParams);
            config.setAdIdParamsKeeper(AdIdKeeperImpl.getInstance());
            iAdapter.init(config);

            // The adapter becomes visible to ad loads only after its init returned without
            // throwing; any exception leaves INIT_FAILED and Globals unchanged.
            INIT_STATE = InitState.INIT_SUCCESS;
            Globals.setiAdapter(iAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            INIT_STATE = InitState.INIT_FAILED;
        }

    }

    private static boolean haveCsjConfig(AdTopConfig csjConfig) {
        if (csjConfig == null) {
            return false;
        }
        if (csjConfig.getCsjConfig() == null) {
            return false;
        }
        return !TextUtils.isEmpty(csjConfig.getCsjConfig().getAppId());
    }

    private static void startAdInfoTask(AdInfoTaskCallback callback) {
        AdInfoTask adInfoTask = new AdInfoTask(callback);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // On API 11 and later the task runs on the shared thread pool rather than the serial
            // executor that execute would use; doInBackground ignores the empty string argument.
            adInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        } else {
            adInfoTask.execute("");
        }
    }

    @SuppressLint("NewApi")
    private static class AdInfoTask extends AsyncTask<String, Void, String> {

        private AdInfoTaskCallback  callback;

        public AdInfoTask(AdInfoTaskCallback callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(String... params) {
            Logger.d("begin to getAdInfo...");
            return EUProxy.getAdInfo();
        }

        @Override
        protected void onPostExecute(String s) {
            Logger.d("server AdInfo:" + s);
            // This runs on the main thread, so the callback and any initAdapter it triggers run
            // there; a null reply or unparsable JSON both end as a null callback, which leaves
            // stored params untouched.
            if (s == null) {
                Logger.d("getAdInfo failed");
                callback.onAdInfoTaskFinished(null);
            } else {
                try {
                    ServerAdParams serverAdParams = JsonUtils.string2ParamsBean(s);
                    callback.onAdInfoTaskFinished(serverAdParams);
                    // Saved only after parsing succeeded and after the callback ran, so the cache
                    // holds text that parsed at least once.
                    PreferenceHelper.setStringValue(Globals.getApp(), "adtop_params_json", s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onAdInfoTaskFinished(null);
                }
            }

        }
    }

}
