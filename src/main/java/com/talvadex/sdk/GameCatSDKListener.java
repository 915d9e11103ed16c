/*
 * Receives one payment outcome: a JSON result on success or a message on failure.
 */
package com.talvadex.sdk;

import org.json.JSONObject;

/**
 * 充值结果
 */
public interface GameCatSDKListener {
    void onSuccess(JSONObject data);

    void onFail(String msg);
}
