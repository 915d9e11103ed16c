/*
 * Callbacks the game implements to receive results from EUPlatform, which routes each result code
 * to one of these methods.
 */
package com.eu.sdk.platform;

import com.eu.sdk.EUOrder;
import com.eu.sdk.ProductQueryResult;
import com.eu.sdk.verify.UToken;

import java.util.List;

/**
 * 游戏接收EU SDK各项结果的回调
 */
public interface EUInitListener {
    void onInitResult(int code, String msg);

    /**
     * Receives code 4 with the channel's login data, or code 5 or 58 with an empty token.
     */
    void onLoginResult(int code, UToken loginToken);

    void onSwitchAccount(UToken data);

    void onLogout();

    void onPayResult(int code, String msg);

    void onSinglePayResult(int resultCode, EUOrder euOrder);

    void onProductQueryResult(List<ProductQueryResult> productResultList);

    void onResult(int code, String msg);

    void onExit();

    void onDestroy();
}
