/*
 * Drives the plugin SDK from the host app. The application proxy path calls loadPluginOnly and
 * initGcsdkInstance early. Later, init reads manifest meta-data into a GCConfig and loads the
 * plugin, with up to three attempts, if it is not yet registered; it then resolves GCSDK, calls
 * its recycle and finally its init. All state lives in the single shared instance: the cached
 * GCSDK class, the last activity, listener and config, and two attempt counters. The lifecycle,
 * login, payment and role calls each look up a same-named method on GCSDK and invoke it with their
 * arguments.
 */
package com.talvadex.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.talvadex.dynamicload.internal.DLPluginManager;
import com.talvadex.dynamicload.internal.DLPluginPackage;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Method;

/**
 * Loads the plugin APK through DLPluginManager and forwards every SDK call by reflection to GCSDK
 * inside it. Until that class is resolved gcSdk is null: a failed init or login reaches the init
 * listener, and each other forwarding method only prints the caught NullPointerException.
 */
public class GCManager implements ISdk {

    private String TAG = "GCManager";
    /**
     * Stored by init and read on init and login failure; every use checks for null, so passing
     * null just silences those reports.
     */
    private GCInitListener gcInitListener;
    private GCConfig mGCConfig;
    private Activity activity;
    /**
     * The GCSDK class from the plugin's class loader, resolved once by initGcsdkInstance and never
     * cleared in this class; every forwarding method passes it as the invoke receiver.
     */
    private Class gcSdk;
    private static GCManager instance;
    /**
     * Attempts made by loadPluginOnly; nothing resets it, so that path loads at most three times
     * for the life of this instance.
     */
    private int loadCount;
    /**
     * Attempts made by loadPlugin; init resets it to 0, so each init gets three fresh attempts.
     */
    private int initCount;

    /**
     * Created lazily on the first call; all callers share this one instance and its fields.
     */
    public static GCManager getInstance() {
        if (instance == null) {
            instance = new GCManager();
        }
        return instance;
    }

    public GCInitListener getInitListener() {
        return gcInitListener;
    }

    public GCConfig getGCConfig() {
        return mGCConfig;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Each setter runs in order inside one try, so an exception stops the remaining fields: if the
     * app has no meta-data bundle, the first access throws and every field stays null or 0.
     * get(...) + "" turns a missing key into the text "null" and a number into its decimal text.
     */
    private GCConfig getMetaData(Activity activity) {
        ApplicationInfo applicationInfo = null;
        try {
            // If this lookup fails, applicationInfo stays null and the next block throws, which
            // its catch absorbs.
            applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GCConfig gcConfig = new GCConfig();
        try {
            gcConfig.setAESKey(applicationInfo.metaData.get("GC_AESKEY") + "");
            gcConfig.setAppKey(applicationInfo.metaData.get("GC_APPKEY") + "");
            gcConfig.setCpId(applicationInfo.metaData.get("GC_CPID") + "");
            // getInt returns 0 when the key is absent or not an integer.
            gcConfig.setEnvironment(applicationInfo.metaData.getInt("GC_ENVIRONMENT"));
            gcConfig.setGameId(applicationInfo.metaData.get("GC_GAMEID") + "");
            gcConfig.setSplashPage(applicationInfo.metaData.getInt("GC_SPLASHPAGE"));
            gcConfig.setPlatform(applicationInfo.metaData.getInt("GC_PLATFORM"));
            gcConfig.setTtAppId(applicationInfo.metaData.get("TOUTIAO_APPID") + "");
            gcConfig.setTrackingioAppkey(applicationInfo.metaData.get("TRACKINGIO_APPKEY") + "");
            // Reads the same key as the ttAppId line above, so both fields get the same value.
            gcConfig.setToutiaoAppId(applicationInfo.metaData.get("TOUTIAO_APPID") + "");
            gcConfig.setWxAppId(applicationInfo.metaData.get("WX_APPID") + "");
            gcConfig.setThemeId(String.valueOf(applicationInfo.metaData.get("THEME_ID")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gcConfig;
    }

    @Override
    public void init(Activity activity, GCInitListener initListener) {
        try {
            // Stored first so that failures during loading and plugin init can reach the listener,
            // and so that recycle sees this activity.
            this.activity = activity;
            this.gcInitListener = initListener;
            initCount = 0;

            mGCConfig = getMetaData(activity);

            // If the package is already registered, for example by loadPluginOnly, loading is
            // skipped and the plugin is initialised straight away.
            DLPluginPackage pluginPackage = DLPluginManager.getInstance().getPackage("app.youximao.sdk.gclogiclibrary");
            if (pluginPackage == null) {
                loadPlugin(activity, mGCConfig);
            } else {
                initPlugin(activity, mGCConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Loads the plugin APK and retries by recursion until the package is registered or loadCount
     * reaches 3. Example: two failed loads and then a success leave loadCount at 3, and any later
     * call does nothing. Exceptions from SoManager or the loader propagate to the caller.
     */
    void loadPluginOnly(Context base) {
        if (loadCount < 3) {
            SoManager.getInstance().init(base);
            String pluginPath = SoManager.getInstance().getLocalApk().getAbsolutePath();
            Log.d(TAG, "load:" + pluginPath);
            DLPluginManager.getInstance().loadApk(base, pluginPath);
            DLPluginPackage dlPluginPackage = DLPluginManager.getInstance().getPackage("app.youximao.sdk.gclogiclibrary");
            loadCount++;
            if (dlPluginPackage == null) {
                loadPluginOnly(base);
            }
        }
    }

    /**
     * Works like loadPluginOnly but is bounded by initCount and reports failure: after three loads
     * that leave the package unregistered, initCount is 3, so the next recursion calls onInitFail
     * and shows a long toast. On success it continues into initPlugin.
     */
    private void loadPlugin(Activity activity, GCConfig gcConfig) {
        try {
            if (initCount < 3) {
                // Times only the APK load; the elapsed milliseconds go to the debug log.
                long btime = System.currentTimeMillis();
                SoManager.getInstance().init(activity);
                String pluginPath = SoManager.getInstance().getLocalApk().getAbsolutePath();
                Log.d(TAG, "load:" + pluginPath);
                DLPluginManager.getInstance().loadApk(activity, pluginPath);
                Log.d(TAG, "插件加载时间：" + (System.currentTimeMillis() - btime));

                DLPluginPackage dlPluginPackage = DLPluginManager.getInstance().getPackage("app.youximao.sdk.gclogiclibrary");
                initCount++;
                if (dlPluginPackage != null) {
                    initPlugin(activity, gcConfig);
                } else {
                    loadPlugin(activity, gcConfig);
                }
            } else {
                if (gcInitListener != null) {
                    gcInitListener.onInitFail();
                }
                Toast.makeText(activity, "加载失败，请重启游戏!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // An exception ends the attempts at once, with no further retries, and reports failure
            // the same way.
            e.printStackTrace();

            if (gcInitListener != null) {
                gcInitListener.onInitFail();
            }

            Toast.makeText(activity, "加载失败，请重启游戏!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Errors are caught as well as exceptions, so a class or link failure inside the plugin also
     * ends in onInitFail.
     */
    private void initPlugin(Activity activity, GCConfig gcConfig) {
        try {
            initGcsdkInstance();
            // recycle runs before init with the stored activity; its failures are swallowed inside
            // it, so init is still attempted.
            recycle();
            // getDeclaredMethod matches parameter types by Class identity, so the plugin must see
            // the host's Activity and GCConfig classes; invoking with the Class object as receiver
            // works only if the plugin method is static.
            Method method = gcSdk.getDeclaredMethod("init", Activity.class, GCConfig.class);
            method.invoke(gcSdk, activity, gcConfig);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            e.printStackTrace();
            if (gcInitListener != null) {
                gcInitListener.onInitFail();
            }
        } catch (Error e) {
            Log.e(TAG, Log.getStackTraceString(e));
            e.printStackTrace();
            if (gcInitListener != null) {
                gcInitListener.onInitFail();
            }
        }
    }

    /**
     * Resolution happens only while gcSdk is null, and with initialize set to true the class's
     * static initialisers run here. If the package is not registered, reading its classLoader
     * throws NullPointerException to the caller.
     */
    void initGcsdkInstance() throws ClassNotFoundException {
        if (gcSdk == null) {
            DLPluginPackage dlPluginPackage = DLPluginManager.getInstance().getPackage("app.youximao.sdk.gclogiclibrary");
            gcSdk = Class.forName("com.youximao.sdk.plugin.GCSDK", true, dlPluginPackage.classLoader);
        }
    }

    private void recycle() {
        try {
            Method method = gcSdk.getDeclaredMethod("recycle", Activity.class);
            method.invoke(gcSdk, activity);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Each forwarding method below follows this pattern: it looks the method up by name on every
     * call, invokes it, and prints any Exception or Error instead of passing it on.
     * getDeclaredMethod finds only methods declared on GCSDK itself, not inherited ones.
     */
    public void onCreate(Activity activity) {
        try {
            Method method = gcSdk.getDeclaredMethod("onCreate", Activity.class);
            method.invoke(gcSdk, activity);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void onStart(Activity activity) {
        try {
            Method method = gcSdk.getDeclaredMethod("onStart", Activity.class);
            method.invoke(gcSdk, activity);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void onResume(Activity activity) {
        try {
            Method method = gcSdk.getDeclaredMethod("onResume", Activity.class);
            method.invoke(gcSdk, activity);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void onPause(Activity activity) {
        try {
            Method method = gcSdk.getDeclaredMethod("onPause", Activity.class);
            method.invoke(gcSdk, activity);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void onStop(Activity activity) {
        try {
            Method method = gcSdk.getDeclaredMethod("onStop", Activity.class);
            method.invoke(gcSdk, activity);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void onRestart(Activity activity) {
        try {
            Method method = gcSdk.getDeclaredMethod("onRestart", Activity.class);
            method.invoke(gcSdk, activity);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void onDestroy(Activity activity) {
        try {
            Method method = gcSdk.getDeclaredMethod("onDestroy", Activity.class);
            method.invoke(gcSdk, activity);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        try {
            Method method = gcSdk.getDeclaredMethod("onWindowFocusChanged", Activity.class, boolean.class);
            // hasFocus is boxed for invoke and unboxed to match the boolean.class parameter.
            method.invoke(gcSdk, activity, hasFocus);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The int parameters are looked up as int.class, so the plugin method must take int,
            // not Integer.
            Method method = gcSdk.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.invoke(gcSdk, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(Activity activity) {
        try {
            Method method = gcSdk.getDeclaredMethod("login", Activity.class);
            method.invoke(gcSdk, activity);
        } catch (Exception e) {
            e.printStackTrace();
            if (gcInitListener != null) {
                gcInitListener.onLoginFail(e.toString());
            }
        } catch (Error e) {
            e.printStackTrace();
            if (gcInitListener != null) {
                gcInitListener.onLoginFail(e.toString());
            }
        }
    }

    @Override
    public void recharge(Activity activity, double amount, String description, String codeNo, String
            notifyUrl, String extend, String roleId, String roleName, String
                                 roleServerName, String roleServerId, GameCatSDKListener
                                 listener) {
        try {
            // The nine arguments are packed into one PayParams in declaration order, and the
            // listener goes to the plugin as given; a failure in the lookup or the call is only
            // printed and never reaches the listener from here.
            PayParams payParams = new PayParams(amount, description, codeNo, notifyUrl, extend, roleId, roleName, roleServerName, roleServerId);
            Method method = gcSdk.getDeclaredMethod("recharge", Activity.class, PayParams.class, GameCatSDKListener.class);
            method.invoke(gcSdk, activity, payParams, listener);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exit(Activity activity) {
        try {
            Method method = gcSdk.getDeclaredMethod("exit", Activity.class);
            method.invoke(gcSdk, activity);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logout() {
        try {
            // With no parameter types given, only a zero-argument logout matches.
            Method method = gcSdk.getDeclaredMethod("logout");
            method.invoke(gcSdk);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setConfig(GCConfig config) {
        try {
            // Only forwards the config; mGCConfig keeps the values read from meta-data.
            Method method = gcSdk.getDeclaredMethod("setConfig", GCConfig.class);
            method.invoke(gcSdk, config);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void synRoleInfo(String roleName, String roleServer, String roleCamp, String
            roleGrade, String
                                    roleId, String roleServerId) {
        try {
            // RoleParams receives the arguments in the same order as this method's parameters.
            RoleParams roleParams = new RoleParams(roleName, roleServer, roleCamp, roleGrade, roleId, roleServerId);
            Method method = gcSdk.getDeclaredMethod("synRoleInfo", RoleParams.class);
            method.invoke(gcSdk, roleParams);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up crash reporting independently of the plugin: the app id comes from the BUGLY_APPID
     * meta-data string and the app version from SoManager. A missing meta-data bundle throws and
     * skips the setup, which is only printed.
     */
    public void initBugly(Application application) {
        try {
            ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String appId = applicationInfo.metaData.getString("BUGLY_APPID");
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
            strategy.setAppVersion(SoManager.getInstance().getSDKVersion(application));
            CrashReport.initCrashReport(application, appId, false, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on gcSdk being resolved first, as GCApplication does; otherwise the
     * NullPointerException is only printed.
     */
    void onProxyAttachBaseContext(Context base) {
        try {
            Method method = gcSdk.getDeclaredMethod("onProxyAttachBaseContext", Context.class);
            method.invoke(gcSdk, base);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    void onProxyCreate() {
        try {
            Method method = gcSdk.getDeclaredMethod("onProxyCreate");
            method.invoke(gcSdk);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    void onProxyConfigurationChanged(Configuration config) {
        try {
            Method method = gcSdk.getDeclaredMethod("onProxyConfigurationChanged", Configuration.class);
            method.invoke(gcSdk, config);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    void onProxyTerminate() {
        try {
            Method method = gcSdk.getDeclaredMethod("onProxyTerminate");
            method.invoke(gcSdk);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
