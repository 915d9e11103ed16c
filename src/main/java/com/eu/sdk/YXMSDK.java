/*
 * Bridges the EU layer to GCManager. It starts GCManager once and maps GCManager's init, login,
 * logout and exit callbacks onto EUSDK calls and result codes. It also forwards activity lifecycle
 * events, payments and role data. InitController calls init once EUSDK and the main activity are
 * both ready, and init reads the SDK parameters and the current activity context from EUSDK.
 */
package com.eu.sdk;

import android.content.Intent;

import com.talvadex.sdk.GCInitListener;
import com.talvadex.sdk.GCManager;
import com.talvadex.sdk.GameCatSDKListener;

import org.json.JSONObject;

public class YXMSDK implements InitController.ISdk{
    private static YXMSDK instance;

    /**
     * Set before the GC init result is known. onInitFail and a failed init call reset it, which
     * lets a later init() try again.
     */
    private boolean isInited=false;

    public static YXMSDK getInstance() {
		if (instance == null) {
		    instance = new YXMSDK();
		}
		return instance;
	}

    public void exitSDK(){
        GCManager.getInstance().exit(EUSDK.getInstance().getContext());
    }

	public void initSDK(final SDKParams sdkParams){
        if(isInited)
            return;
        parseSDKParams(sdkParams);
        isInited=true;
        initSDK();
    }

	/**
	 * 解析SDK参数
	 * */
	private void parseSDKParams(final SDKParams sdkParams){

    }

    private void initSDK(){
        try{
            // The context is the main activity that InitController stored in EUSDK before calling
            // init.
            GCManager.getInstance().init(EUSDK.getInstance().getContext(), new GCInitListener() {

                /**
                 * 初始化成功
                 */
                @Override
                public void onInitSuccess() {
                    isInited=true;
                }


                @Override
                public void onInitFail() {
                    isInited=false;
                    EUSDK.getInstance().onResult(2, "init failed");
                }

                /**
                 * 登入成功
                 */
                @Override
                public void onLoginSuccess(final String extendData) {
                    EUSDK.getInstance().onLoginResult(extendData);
                }

                @Override
                public void onLoginFail(String msg) {
                    // This rate-limit message is dropped with no result. "psw_or_account_err" maps
                    // to code 58, and any other message maps to code 5.
                    if("注册过于频繁，请于10分钟后重试".equals(msg)){
                        return;
                    }
                    if("psw_or_account_err".equals(msg)){
                        EUSDK.getInstance().onResult(58, "账号或者密码错误");
                    }else{
                        EUSDK.getInstance().onResult(5, "login failed");
                    }
                }

                /**
                 * 注销（切换账号）
                 */
                @Override
                public void onLogout() {
                    EUSDK.getInstance().onLogout();
                }

                /**
                 * 退出游戏
                 */
                @Override
                public void onExit() {
                    // Both Exception and Error from EUSDK's exit handling are caught and printed,
                    // so neither propagates back into GCManager's callback.
                    try {
                        EUSDK.getInstance().onExit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }catch(Error e){
						e.printStackTrace();
					}
                }
            });
            //Activity回调处理
            EUSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

                @Override
                public void onActivityResult(int requestCode, int resultCode,
                                             Intent data) {
                    super.onActivityResult(requestCode, resultCode, data);
                    GCManager.getInstance().onActivityResult(requestCode, resultCode, data);
                }

                @Override
                public void onResume() {
                    super.onResume();
                    GCManager.getInstance().onResume(EUSDK.getInstance().getContext());
                }

                @Override
                public void onPause() {
                    super.onPause();
                    GCManager.getInstance().onPause(EUSDK.getInstance().getContext());
                }

                @Override
                public void onDestroy() {
                    super.onDestroy();
                }

                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    super.onWindowFocusChanged(hasFocus);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // Reports the same code 2 as onInitFail, and like it lets a later init() try again.
            isInited=false;
            EUSDK.getInstance().onResult(2, "init failed");
        }
    }

	public void login(){
        GCManager.getInstance().login(EUSDK.getInstance().getContext());
    }

	public void logout(){

		GCManager.getInstance().logout();
    }

	/**
	 * 计费点SDK对接
	 * */
    public void pay(PayParams payParams){
        // Arguments are positional in this order: price, description, order ID, extension, product
        // name, role ID, role name, server name, server ID. Code 10 means success and code 11
        // means failure; the failure message is discarded.
        GCManager.getInstance().recharge(EUSDK.getInstance().getContext(),
                payParams.getPrice(),
                payParams.getProductDesc(),
                payParams.getOrderID(),
                payParams.getExtension(),
                payParams.getProductName(),
                payParams.getRoleId(),
                payParams.getRoleName(),
                payParams.getServerName(),
                payParams.getServerId(),
                new GameCatSDKListener() {
                @Override
				public void onSuccess(JSONObject data) {
					EUSDK.getInstance().onResult(10, "pay success");
				}
				@Override
				public void onFail(final String msg) {
					EUSDK.getInstance().onResult(11, "pay failed");
				}
			});
    }

	/**
	 * 角色信息上报，数据类型为1时不上报
	 * */
    public void submitExtraData(UserExtraData data){
        // Reports with data type 1 are skipped; every other type is sent.
        if (data.getDataType() == 1) {
            return;
        }

        // The third argument is always an empty string, and the numeric server ID is sent as text,
        // so 1001 becomes "1001".
        GCManager.getInstance().synRoleInfo(
                data.getRoleName(),
                data.getServerName(),
                "",
                data.getRoleLevel(),
                data.getRoleID(),
                String.valueOf(data.getServerID()));
    }

    @Override
    public void init() {
        // Delegates to initSDK, whose isInited check makes repeated calls from InitController
        // harmless.
        initSDK(EUSDK.getInstance().getSDKParams());
    }
}
