/*
 * Every method returns void, so outcomes reach the game only through callbacks. These are the
 * GCInitListener passed to init and the GameCatSDKListener passed to each recharge call.
 * onActivityResult lets the host Activity forward its results to the implementation.
 */
package com.talvadex.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * 游猫SDK对游戏提供的接口
 */
public interface ISdk {
    void init(Activity activity, GCInitListener initListener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void login(Activity activity);

    void recharge(Activity activity, double amount, String description, String codeNo, String notifyUrl,
                  String extend, String roleId, String roleName, String roleServerName, String roleServerId,
                  GameCatSDKListener listener);

    void exit(Activity activity);

    void logout();

    void setConfig(GCConfig config);

    void synRoleInfo(String roleName, String roleServer, String roleCamp, String roleGrade, String roleId,
                     String roleServerId);
}
