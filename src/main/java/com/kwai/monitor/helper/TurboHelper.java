/*
 * Holds the app's configuration in static fields and answers named lookups for app, device and
 * network attributes, along with a few values stored in private SharedPreferences. init has to run
 * first, because nearly every getter reads appContext, which stays null until then. getValueByKey
 * is the one entry point for attributes: it sends a key string to a private getter and returns the
 * result boxed as Object. The global id, the registration flag and the fetch timestamp share one
 * preferences file, opened lazily by whichever method needs it first.
 */
package com.kwai.monitor.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboConfig;
import com.kwai.monitor.oaid.OaidHelper;
import com.kwai.monitor.utils.DeviceUtils;
import com.kwai.monitor.utils.HashUtils;
import com.kwai.monitor.utils.LogUtils;
import com.kwai.monitor.utils.NetUtils;
import com.kwai.monitor.utils.RomInfo;

import java.util.Locale;

public class TurboHelper {
    private static String mAppId;
    private static String mAppName;
    private static String mChannel;
    /**
     * Optional; when it is null, getOAID has no fallback.
     */
    private static OAIDProxy mOAIDProxy;

    private static Context appContext;
    /**
     * Created lazily by the preference methods and null until one of them runs.
     */
    private static SharedPreferences sharedPreferences;

    public static void init(TurboConfig config) {
        // Keeping the application context rather than the one passed in avoids holding an Activity
        // for the life of these static fields.
        appContext = config.mContext.getApplicationContext();
        mAppId = config.mAppId;
        mAppName = config.mAppName;
        mChannel = config.mChannel;
        mOAIDProxy = config.mOAIDProxy;
        LogUtils.init("KS_LOG", "1.0.4", config.mEnableDebug, false);
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * An unknown key returns null, and a null key throws NullPointerException from the string
     * switch; int and long getters come back as Integer and Long, so callers must check the type,
     * for example "displayW" gives an Integer and "eventTimestamp" gives a Long.
     */
    public static Object getValueByKey(String key) {
        switch (key) {
            case "appId":
                return getAppId();
            case "appName":
                return getAppName();
            case "appChannel":
                return getChannel();
            case "imei":
                return getImei();
            case "oaid":
                return getOAID();
            case "mac":
                return getMac();
            case "clientIp":
                return getClientIp();
            case "androidId":
                return getAndroidId();
            case "sdkVersion":
                return getSdkVersionCode();
            case "sdkVersionName":
                return getSdkVersionName();
            case "packageName":
                return getPackageName();
            case "osType":
                return getOsType();
            case "osVersion":
                return getOsVersion();
            case "deviceModel":
                return getDeviceModel();
            case "deviceBrand":
                return getDeviceBrand();
            case "deviceManufacturer":
                return getDeviceManufacturer();
            case "densityDpi":
                return getDensityDpi();
            case "displayH":
                return getDisplayHeight();
            case "displayW":
                return getDisplayWidth();
            case "language":
                return getLanguage();
            case "timezone":
                return getTimezone();
            case "cpuAbi":
                return getCpuAbi();
            case "region":
                return getRegion();
            case "rom":
                return getRom();
            case "appList":
                return DeviceUtils.getAppList(appContext);
            case "eventTimestamp":
                return getEventTimestamp();
            case "netType":
                return getNetType();
            case "globalId":
                return getGlobalId();
            default:
                return null;
        }
    }

    private static String getAppId() {
        return mAppId;
    }

    private static String getAppName() {
        return mAppName;
    }

    private static String getChannel() {
        return mChannel;
    }

    /**
     * Returns the hash of the IMEI from DeviceUtils, not the raw IMEI.
     */
    private static String getImei() {
        String imei = DeviceUtils.getImei(appContext);
        LogUtils.log("TurboHelper", "imei:" + imei);
        return HashUtils.hash(imei);
    }

    /**
     * OaidHelper is asked first, and the proxy is asked only when that gives null or empty and a
     * proxy was configured; an empty proxy answer becomes "". With no proxy, a null from
     * OaidHelper is returned as null.
     */
    private static String getOAID() {
        String oaid=OaidHelper.getOAID();
        if (TextUtils.isEmpty(oaid)&&mOAIDProxy!=null){
            oaid=mOAIDProxy.getOAID();
            LogUtils.log("TurboHelper","getOAID by OAIDProxy: "+oaid);
            if (TextUtils.isEmpty(oaid)){
                oaid="";
            }
        }
        LogUtils.log("TurboHelper", "oaid:" + oaid);
        return oaid;
    }

    private static String getMac() {
        return DeviceUtils.getMac(appContext);
    }

    private static String getClientIp() {
        return DeviceUtils.getClientIp();
    }

    private static String getAndroidId() {
        return DeviceUtils.getAndroidId(appContext);
    }

    private static int getSdkVersionCode() {
        return 1;
    }

    /**
     * The same string is passed to LogUtils.init in init.
     */
    private static String getSdkVersionName() {
        return "1.0.4";
    }

    private static String getPackageName() {
        return appContext.getPackageName();
    }

    private static String getOsType() {
        return "Android";
    }

    private static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private static String getDeviceModel() {
        return Build.MODEL;
    }

    private static String getDeviceBrand() {
        return Build.BRAND;
    }

    private static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    private static String getCpuAbi() {
        return Build.CPU_ABI;
    }

    private static int getDensityDpi() {
        return DeviceUtils.getDensityDpi(appContext);
    }

    private static int getDisplayHeight() {
        return DeviceUtils.getDisplayHeight(appContext);
    }

    private static int getDisplayWidth() {
        return DeviceUtils.getDisplayWidth(appContext);
    }

    private static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    private static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    private static int getTimezone() {
        return DeviceUtils.getTimezone();
    }

    private static String getRom() {
        return RomInfo.getName() + " " + RomInfo.getVersion();
    }

    /**
     * Read at lookup time, so each lookup gives the current time.
     */
    private static long getEventTimestamp() {
        return System.currentTimeMillis();
    }

    private static String getNetType() {
        return NetUtils.getNetType(appContext);
    }

    /**
     * Opens the preferences file on first need and keeps it in the static field; returns "" until
     * setGlobalId has stored an id.
     */
    private static String getGlobalId() {
        if (sharedPreferences == null) {
            sharedPreferences = appContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString("ks_global_id", "");
    }

    public static void setGlobalId(String id) {
        if (sharedPreferences == null) {
            sharedPreferences = appContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // getGlobalId that follows sees the new id.
        sharedPreferences.edit().putString("ks_global_id", id).apply();
    }

    public static void markRegisterSuccess() {
        if (sharedPreferences == null) {
            sharedPreferences = appContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putBoolean("ks_register_success", true).apply();
    }

    public static boolean isRegisterSuccess() {
        if (sharedPreferences == null) {
            sharedPreferences = appContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean("ks_register_success", false);
    }

    /**
     * Never asks for a fetch while an id is stored, and the first check only records the time;
     * after that it returns true once at least three days have passed, then resets the recorded
     * time. Example: the first check at time T stores T and gives false, a check at T plus two
     * days gives false, and one at T plus three days gives true and stores that time.
     */
    public static boolean shouldFetchGlobalId() {
        String globalId = getGlobalId();
        if (!TextUtils.isEmpty(globalId)) {
            return false;
        }
        if (sharedPreferences == null) {
            sharedPreferences = appContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        long fetchGlobalIdTs = sharedPreferences.getLong("ks_register_get_global_id_time", 0);
        long now = System.currentTimeMillis();
        if (fetchGlobalIdTs == 0) {
            sharedPreferences.edit().putLong("ks_register_get_global_id_time", now).apply();
            return false;
        } else {
            // 3*24*60*60*1000 is 259,200,000, which fits in int, so the product does not overflow
            // before it is compared with the long difference.
            if (now - fetchGlobalIdTs >= 3 * 24 * 60 * 60 * 1000) {
                sharedPreferences.edit().putLong("ks_register_get_global_id_time", now).apply();
                return true;
            }
            return false;
        }
    }
}
