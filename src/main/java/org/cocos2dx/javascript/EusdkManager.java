/*
 * Connects the game's JavaScript layer to the EU SDK. Static methods called by the game (init,
 * login, logout, pay, role info, dialogs, exit) all act on one shared static `mGameContext`. SDK
 * results come back through a single init listener and are sent to JavaScript as `cc.systemEvent`
 * events, run on the GL thread. Instance methods pass the host activity's lifecycle calls on to
 * `EUSDK`. `init` or `setGameContext` must be given an Activity before any static call, because
 * most of them cast `mGameContext` to Activity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.eu.sdk.EUOrder;
import com.eu.sdk.EUSDK;
import com.eu.sdk.PayParams;
import com.eu.sdk.ProductQueryResult;
import com.eu.sdk.UserExtraData;
import com.eu.sdk.platform.EUExitListener;
import com.eu.sdk.platform.EUInitListener;
import com.eu.sdk.platform.EUPlatform;
import com.eu.sdk.verify.UToken;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class EusdkManager {


    public static final String TAG = "EusdkManager";
    /**
     * Created lazily by `getInstance`; the class keeps no other state besides the static context.
     */
    private static EusdkManager instance;
    //上下文，需要自己实例化为游戏的主Activity
    private static Context mGameContext;

    /**
     * 获取当前渠道
     *
     * @return 当前渠道
     */
    public static int getCurrChannel() {
        return EUSDK.getInstance().getCurrChannel();
    }


    /**
     * Game调用此方法退出游戏
     */
    public static void exitGame() {
        ((Activity) mGameContext).finish();
        // Ends the whole process immediately after finish is requested, not just the activity.
        System.exit(0);
    }

    /**
     * 退出游戏SDK
     */
    public static void exitGameSdk() {
        Log.i(TAG, "exitGameSdk 退出游戏 退出确认对话框");
        // The confirmation dialog is only built inside `onGameExit`, so it appears only when the
        // SDK invokes that callback.
        EUPlatform.getInstance().exitSDK(new EUExitListener() {
            public void onGameExit() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mGameContext);
                builder.setTitle("退出游戏");
                builder.setMessage("亲爱的玩家,累了吗，需要休息一下？");
                builder.setCancelable(true);
                // "不用" just dismisses the dialog and "是的" exits; since the dialog is cancelable,
                // the back key also dismisses it without exiting.
                builder.setPositiveButton("不用", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNeutralButton("是的", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        EusdkManager.exitGame();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string literal.
     */
    private static String toJsString(Object value) {
        // Backslashes are escaped first so the backslashes added by the later replaces are not
        // doubled; for example, a'b becomes a\'b. A null value becomes the text null. Without
        // this, a quote in the value would end the JS literal passed to `evalString`.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }


    /**
     * Game调用此方法初始化SDK
     */
    public static void initSdk() {
        Log.i(TAG, "initSdk 初始化sdk");
        // Every SDK result arrives through this listener; the callbacks that reach JavaScript post
        // to the GL thread rather than calling the bridge directly.
        EUPlatform.getInstance().init((Activity) mGameContext, new EUInitListener() {
            public void onDestroy() {
                Log.i(TAG, "onDestroy 资源清理回调");
            }

            // An exit started by the SDK ends the app the same way `exitGame` does.
            public void onExit() {
                Log.i(TAG, "onExit 退出");
                ((Activity) mGameContext).finish();
                System.exit(0);
            }

            public void onInitResult(int code, String msg) {
                Intent intent;
                switch (code) {
                    // Code 1 finishes the current activity and starts AppActivity; `mGameContext`
                    // still refers to the finished activity until `setGameContext` replaces it.
                    case 1:
                        Log.i(TAG, "onInitResult 初始化 .code:" + code + ";msg:" + msg);
                        ((Activity) mGameContext).finish();
                        intent = new Intent();
                        intent.setClass(mGameContext, AppActivity.class);
                        Log.i(TAG, "游戏主页面启动时的时间戳:" + System.currentTimeMillis());
                        mGameContext.startActivity(intent);
                        break;
                    // Code 2 shows a toast; any other code is ignored.
                    case 2:
                        Toast.makeText(mGameContext, "初始化失败", Toast.LENGTH_LONG).show();
                        break;
                }
            }

            public void onLoginResult(int code, final UToken loginToken) {
                // 验证当前用户是否登录成功
                Log.i(TAG, "onLoginResulteuserver登录认证--：" + code + loginToken);
                // This starts as an empty token, so every code except 4 sends empty data to
                // JavaScript.
                UToken sendData = new UToken();
                // 只有登录成功时才传递SDK返回的数据，其余情况传递空的UToken
                switch (code) {
                    case 4:
                        // 登录成功
                        sendData = loginToken;
                        break;
                    case 5:
                        // 登录失败
                        Log.i(TAG, "登录失败 CODE_LOGIN_FAIL:");
                        break;
                    // Code 58 queues an extra SPE event, then still reaches the common login event
                    // below with an empty token, which is queued after it.
                    case 58:
                        Log.i(TAG, "SDK宕机分支错误码58");
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.systemEvent.emit('EVENT_EUSDK_LOGIN_SPE','EVENT_EUSDK_LOGIN_SPE')");
                            }
                        });
                        break;
                }
                // A final copy is needed because `sendData` is reassigned and the anonymous
                // Runnable can capture only effectively final locals.
                final UToken finSendData = sendData;
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The token is turned into text with `String.valueOf`, so JavaScript
                        // receives its `toString` form, escaped.
                        Cocos2dxJavascriptJavaBridge.evalString("cc.systemEvent.emit('EVENT_EUSDK_LOGIN','" + toJsString(finSendData) + "')");

                    }
                });
            }

            public void onLogout() {
                Log.i(TAG, "onLogout 用户登出回调（需要收到该回调需要返回游戏登录界面，并调用login接口，打开SDK登录界面）");
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.systemEvent.emit('Event_SdkLogout','Event_SdkLogout')");
                    }
                });
            }

            public void onPayResult(int code, String msg) {
                Log.i(TAG, "onPayResult pay result. code:" + code + ";msg:" + msg);
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the code is sent, quoted, so JavaScript gets a string such as '1';
                        // `msg` is only logged.
                        Cocos2dxJavascriptJavaBridge.evalString("cc.systemEvent.emit('Event_SdkPayResult','" + code + "')");

                    }
                });
            }

            // Product queries, generic results and single-player payments are only logged and
            // never reach JavaScript.
            public void onProductQueryResult(List<ProductQueryResult> productResultList) {
                Log.i(TAG, "onProductQueryResult 商品查询结果");
            }

            public void onResult(int code, String msg) {
                Log.i(TAG, "onResult 状态回调，根据实际情况处理");
            }

            public void onSinglePayResult(int resultCode, EUOrder euOrder) {
                Log.i(TAG, "onSinglePayResult 单机游戏额外的支付回调");
            }

            public void onSwitchAccount(final UToken data) {
                Log.i(TAG, "游戏中通过SDK切换到新账号的回调 onSwitchAccount data:"+data);
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The new account's token is sent as text, escaped the same way as the
                        // login token.
                        Cocos2dxJavascriptJavaBridge.evalString("cc.systemEvent.emit('Event_SdkSwitchAccount','" + toJsString(data) + "')");
                    }
                });
            }


        });
    }

    /**
     * Game调用此方法登录
     */
    public static void login() {
        Log.i(TAG, "login 登录接口");
        // This returns at once; the outcome arrives later through `onLoginResult`.
        EUPlatform.getInstance().login((Activity) mGameContext);
    }

    public static void logout() {
        Log.i(TAG, "logout 登出接口");
        EUPlatform.getInstance().logout();
    }

    /**
     * `coinRatio` is stored as the coin number, and the outcome arrives through `onPayResult`.
     */
    public static void pay(String pid, String pname, String pdes, int price, int buyNum, int coinRatio, String serverId, String serverName, String roleId, String roleName, int roleLevel, String vip, String notifyUrl, String extension, String productType) {
        PayParams pp = new PayParams();
        pp.setBuyNum(buyNum);
        pp.setCoinNum(coinRatio);
        pp.setExtension(extension);
        pp.setPrice(price);
        pp.setProductId(pid);
        pp.setProductName(pname);
        pp.setProductDesc(pdes);
        pp.setRoleId(roleId);
        pp.setRoleLevel(roleLevel);
        pp.setRoleName(roleName);
        pp.setServerId(serverId);
        pp.setServerName(serverName);
        pp.setVip(vip);
        pp.setProductType(productType);
        pp.setPayNotifyUrl(notifyUrl);
        EUPlatform.getInstance().pay((Activity) mGameContext, pp);
    }

    /**
     * `power` is submitted as the role level, and `scene` as the data type.
     */
    public static void setRoleInfo(int scene, int serverId, String serverName, String roleId, String roleName, String power, int roleMoney, long createRoleTime, long upRoleTime, String vip, String career) {
        UserExtraData userInfo = new UserExtraData();
        userInfo.setDataType(scene);
        userInfo.setMoneyNum(roleMoney);
        userInfo.setRoleCreateTime(createRoleTime);
        userInfo.setRoleID(roleId);
        userInfo.setRoleName(roleName);
        userInfo.setRoleLevel(power);
        userInfo.setRoleLevelUpTime(upRoleTime);
        userInfo.setServerID(serverId);
        userInfo.setServerName(serverName);
        userInfo.setRoleCareer(career);
        userInfo.setVip(vip);
        EUPlatform.getInstance().submitExtraData(userInfo);
        Log.i(TAG, "setRoleInfo 提交角色信息");
    }

    /**
     * 显示提示框
     */
    public static void showDialog(String str) {
        // The dialog is built on the game context, so that context must be an Activity; the OK
        // button only dismisses it.
        new AlertDialog.Builder(mGameContext)
                .setMessage(str)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 显示Toast
     */
    public static void showToast(String str) {
        // Uses the application context, so the toast does not depend on the game activity.
        Toast.makeText(mGameContext.getApplicationContext(), str, Toast.LENGTH_LONG).show();
    }


    public void attachBaseContext(Activity activity, Context base) {
        Log.i(TAG, "attachBaseContext");
        // Meant to be called from the host Activity's `attachBaseContext`.
        EUSDK.getInstance().attachBaseContext(activity,base);
    }

    public Activity getGameContext() {
        // Returns null before any context is set.
        return (Activity) EusdkManager.mGameContext;
    }

    /**
     * Game调用此方法初始化EUSDK类
     */
    public void init(Context context) {
        Log.i(TAG, "初始化 EUSDK 类");
        // The context must be stored before `initSdk`, which casts and uses it.
        mGameContext = context;
        initSdk();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
        // This and the following forwarders each pass the host Activity callback of the same name
        // straight to `EUSDK`.
        EUSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
        EUSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        EUSDK.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
        EUSDK.getInstance().onNewIntent(intent);
    }

    public void onPause() {
        Log.i(TAG, "onPause");
        EUSDK.getInstance().onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult");
        // The SDK method name differs here: `onRequestPermissionResult`, singular.
        EUSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
        EUSDK.getInstance().onRestart();
    }

    public void onResume() {
        Log.i(TAG, "onResume");
        EUSDK.getInstance().onResume();
    }

    protected void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
        EUSDK.getInstance().onSaveInstanceState(outState);
    }

    public void onStart() {
        Log.i(TAG, "onStart");
        EUSDK.getInstance().onStart();
    }

    public void onStop() {
        Log.i(TAG, "onStop");
        EUSDK.getInstance().onStop();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "onWindowFocusChanged");
        EUSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    public static EusdkManager getInstance() {
        // The first call creates the instance, and later calls return the same one.
        if (instance == null) {
            instance = new EusdkManager();
        }
        return instance;
    }

    public void setGameContext(Context context) {
        mGameContext = context;
        // Unlike `init`, this does not initialize the platform; it only swaps the shared context
        // and hands it to `EUSDK`.
        EUSDK.getInstance().setContext((Activity) context);
    }
}
