/*
 * User adapter that routes login, logout, role data and exit to YXMSDK and reports support only
 * for those four method names. Constructing it tells InitController that EUSDK is ready, with
 * YXMSDK as the SDK to initialize once the main activity exists.
 */
package com.eu.sdk;

import android.app.Activity;

import com.eu.sdk.utils.Arrays;

public class YXMUser extends EUUserAdapter {
    private String[] supportedMethods = new String[]{"login", "logout", "submitExtraData", "exit"};

    private Activity context;

	public YXMUser(Activity context) {
		this.context = context;
		InitController.getInstance().setEusdkReady(YXMSDK.getInstance());
	}

	//检测是否支持某个接口
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    //代理登陆
    public void login() {
        YXMSDK.getInstance().login();
    }

    //代理登出
    public void logout() {
        YXMSDK.getInstance().logout();
    }

    //代理提交登陆数据
    public void submitExtraData(UserExtraData data) {
        YXMSDK.getInstance().submitExtraData(data);
    }

    //代理退出游戏/游戏SDK
    public void exit() {
        YXMSDK.getInstance().exitSDK();
    }



}
