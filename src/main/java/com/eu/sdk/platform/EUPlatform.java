/*
 * Entry point the game calls. login, logout, submitExtraData, pay and exitSDK fetch the plug-ins
 * EUSDK created and call them only when the plug-in reports support for that method by name, so a
 * missing or unsupporting plug-in turns the call into a no-op. In the other direction, EUSDK's
 * result calls arrive here and go to the EUInitListener saved by init, so init must run before any
 * result arrives.
 */
package com.eu.sdk.platform;

import android.app.Activity;

import com.eu.sdk.EUSDK;
import com.eu.sdk.EUUserAdapter;
import com.eu.sdk.IPay;
import com.eu.sdk.PayParams;
import com.eu.sdk.UserExtraData;
import com.eu.sdk.verify.UToken;

import java.util.UUID;

/**
 * 游戏调用EU SDK的入口：转发给渠道插件，并把EUSDK的结果码转换成EUInitListener的回调
 */
public class EUPlatform {
    private static EUPlatform instance;
    private EUInitListener initListener;

    public static EUPlatform getInstance() {
        if (instance == null) {
            instance = new EUPlatform();
        }
        return instance;
    }

    /**
     * The listener is kept before the plug-ins are created: creating the user plug-in reports the
     * init result at once.
     */
    public void init(Activity activity, EUInitListener listener) {
        initListener = listener;
        EUSDK.getInstance().init(activity);
    }

    public void login(Activity activity) {
        EUUserAdapter user = EUSDK.getInstance().getUser();
        // Silently skipped when init created no user plug-in or the plug-in answers false for
        // "login".
        if (user != null && user.isSupportMethod("login")) {
            user.login();
        }
    }

    public void logout() {
        EUUserAdapter user = EUSDK.getInstance().getUser();
        if (user != null && user.isSupportMethod("logout")) {
            user.logout();
        }
    }

    public void submitExtraData(UserExtraData data) {
        EUUserAdapter user = EUSDK.getInstance().getUser();
        if (user != null && user.isSupportMethod("submitExtraData")) {
            user.submitExtraData(data);
        }
    }

    /**
     * Each order gets a new id before it goes to the pay plug-in.
     */
    public void pay(Activity activity, PayParams payParams) {
        IPay pay = EUSDK.getInstance().getPay();
        if (pay != null && pay.isSupportMethod("pay")) {
            // A random UUID with its hyphens removed, always 32 hex digits; for example,
            // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
            payParams.setOrderID(UUID.randomUUID().toString().replace("-", ""));
            pay.pay(payParams);
        }
    }

    /**
     * The channel's exit when it has one, else the game's own.
     */
    public void exitSDK(EUExitListener listener) {
        EUUserAdapter user = EUSDK.getInstance().getUser();
        if (user != null && user.isSupportMethod("exit")) {
            user.exit();
        } else {
            // Reached only when the user plug-in is missing or answers false for "exit", and
            // listener must then be non-null.
            listener.onGameExit();
        }
    }

    public void onResult(int code, String msg) {
        // Codes 1 and 2 go to onInitResult, 5 and 58 to onLoginResult with an empty UToken, 10 and
        // 11 to onPayResult, and any other code to onResult; for code 58 the msg is dropped and
        // the token's toString is "".
        switch (code) {
            case 1:
            case 2:
                initListener.onInitResult(code, msg);
                break;
            case 5:
            case 58:
                initListener.onLoginResult(code, new UToken());
                break;
            case 10:
            case 11:
                initListener.onPayResult(code, msg);
                break;
            default:
                initListener.onResult(code, msg);
                break;
        }
    }

    public void onLoginResult(String extendData) {
        // Channel login data arrives here and is always reported with the fixed code 4, wrapped in
        // a UToken.
        initListener.onLoginResult(4, new UToken(extendData));
    }

    public void onLogout() {
        initListener.onLogout();
    }

    public void onExit() {
        initListener.onExit();
    }
}
