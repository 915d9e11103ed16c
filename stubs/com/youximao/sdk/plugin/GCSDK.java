/*
 * Stand-in for the sign-in/billing plug-in's entry class, which can't be had: GCManager reaches
 * these static methods by reflection once the plug-in archive is loaded. It answers through
 * GCManager's init listener and logs each call under the tag "GCSDK". No real account or payment
 * is made: a recharge answers unpaid unless a test's own call to setPaid says otherwise.
 */
package com.youximao.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.talvadex.sdk.GCConfig;
import com.talvadex.sdk.GCInitListener;
import com.talvadex.sdk.GCManager;
import com.talvadex.sdk.GameCatSDKListener;
import com.talvadex.sdk.PayParams;
import com.talvadex.sdk.RoleParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GCSDK {
    private static final String TAG = "GCSDK";
    private static GCConfig sConfig;
    private static boolean sPaid;

    /**
     * For tests only: whether a recharge answers paid.
     */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    private static GCInitListener listener() {
        return GCManager.getInstance().getInitListener();
    }

    private static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Fails when the config has no app key ("null" is what GCManager sets for a missing one).
     */
    public static void init(Activity activity, GCConfig config) {
        log("init " + config);
        if (TextUtils.isEmpty(config.getAppKey()) || "null".equals(config.getAppKey())) {
            listener().onInitFail();
            return;
        }
        sConfig = config;
        listener().onInitSuccess();
    }

    public static void setConfig(GCConfig config) {
        log("setConfig " + config);
        sConfig = config;
    }

    public static void login(Activity activity) {
        log("login");
        if (sConfig == null) {
            listener().onLoginFail("not_init");
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("gameId", sConfig.getGameId());
            data.put("cpId", sConfig.getCpId());
            data.put("token", UUID.randomUUID().toString());
            listener().onLoginSuccess(data.toString());
        } catch (JSONException e) {
            listener().onLoginFail(e.getMessage());
        }
    }

    public static void logout() {
        log("logout");
        listener().onLogout();
    }

    public static void exit(Activity activity) {
        log("exit");
        listener().onExit();
    }

    public static void recharge(Activity activity, PayParams payParams, GameCatSDKListener listener) {
        log("recharge " + payParams.getCodeNo() + " " + payParams.getAmount());
        if (!sPaid) {
            listener.onFail("unpaid");
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("codeNo", payParams.getCodeNo());
            data.put("amount", payParams.getAmount());
            data.put("description", payParams.getDescription());
            listener.onSuccess(data);
        } catch (JSONException e) {
            listener.onFail(e.getMessage());
        }
    }

    public static void synRoleInfo(RoleParams roleParams) {
        log("synRoleInfo " + roleParams);
    }

    public static void recycle(Activity activity) {
        log("recycle");
    }

    public static void onCreate(Activity activity) {
        log("onCreate");
    }

    public static void onStart(Activity activity) {
        log("onStart");
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onStop(Activity activity) {
        log("onStop");
    }

    public static void onRestart(Activity activity) {
        log("onRestart");
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        log("onWindowFocusChanged " + hasFocus);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onProxyAttachBaseContext(Context base) {
        log("onProxyAttachBaseContext");
    }

    public static void onProxyCreate() {
        log("onProxyCreate");
    }

    public static void onProxyConfigurationChanged(Configuration config) {
        log("onProxyConfigurationChanged");
    }

    public static void onProxyTerminate() {
        log("onProxyTerminate");
    }
}
