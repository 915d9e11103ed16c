/*
 * Error value given to load callbacks: an int code plus an optional message. create builds one,
 * and getMsg returns the explicit message unless it is null or empty, in which case it returns the
 * fixed text that getMessage maps from the code.
 */
package com.alteto.adtop.api.err;

import android.text.TextUtils;

public class AdError {


    /**
     * 初始化adn Adapter 错误
     */
    public static final int ERROR_CODE_INIT_ADN_ADAPTER_ERROR = 100001;
    /**
     * 初始化SplashAdapter 错误
     */
    public static final int ERROR_CODE_INIT_SPLASH_ADAPTER_ERROR = 100002;
    /**
     * 广告请求超时
     */
    public static final int ERROR_CODE_TIME_OUT = 200001;
    /**
     * 参数错误
     */
    public static final int ERROR_CODE_PARAMS_ERR = 200002;

    /**
     * adn 返回的广告view 是null
     */
    public static final int ERROR_CODE_ADN_SPLASH_VIEW_IS_NULL = 300001;


    /**
     * Public and mutable, so a code changed after create also changes the text that getMsg falls
     * back to.
     */
    public int code;
    private String msg;

    public AdError() {
    }


    public static String getMessage(int code) {
        String msg = null;
        switch (code) {
            case ERROR_CODE_INIT_ADN_ADAPTER_ERROR:
                msg = "初始化IAdapter异常";
                break;
            case ERROR_CODE_INIT_SPLASH_ADAPTER_ERROR:
                msg = "初始化Splash Adapter异常";
                break;
            case ERROR_CODE_TIME_OUT:
                msg = "请求广告超时";
                break;
            case ERROR_CODE_PARAMS_ERR:
                msg = "参数有误";
                break;
            case ERROR_CODE_ADN_SPLASH_VIEW_IS_NULL:
                msg = "ADN返回的splash view是null";
                break;
            default:
                // Any code other than the five constants, for example create(0), gets this
                // unknown-error text.
                msg = "未知异常";
                break;
        }
        return msg;
    }

    public String getMsg() {
        if (!TextUtils.isEmpty(msg)) {
            return msg;

        }
        // Example: create(ERROR_CODE_TIME_OUT) leaves msg null, so the timeout text is returned,
        // while create(ERROR_CODE_TIME_OUT, "x") returns "x".
        return getMessage(code);
    }

    public static AdError create(int error) {
        return create(error, null);
    }


    public static AdError create(int error, String msg) {
        AdError err = new AdError();
        err.code = error;
        err.msg = msg;
        return err;
    }
}
