/*
 * Creates adapter and proxy-application objects by reflection, using class names read from a
 * properties asset. getAdapter and getProxyApplication each fetch a name through a helper that
 * loads the shared Properties from the asset on first use, then load that class and call its
 * no-argument constructor. The factory is a lazily created singleton, so the loaded properties are
 * kept and reused by later calls. Failures give null rather than an exception, so callers must
 * handle a null result.
 */
package com.alteto.adtop.core.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alteto.adtop.adapter.IAdapter;
import com.alteto.adtop.core.IApplication;
import com.alteto.adtop.core.utils.Logger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public class PluginFactory {
    /**
     * Opened through context.getAssets(), so it must be in the app's assets and be UTF-8 text in
     * Properties format, with the keys class_name and proxy_application.
     */
    private static String PROPERTIES_FILE_NAME = "adtop_plugin.properties";
    private static PluginFactory instance = null;

    /**
     * Both name lookups share this; if it stays empty because the asset could not be read, each
     * later lookup tries to load it again.
     */
    Properties pro = new Properties();

    private PluginFactory() {
    }

    /**
     * synchronized so that two threads calling at the same time cannot each create their own
     * instance.
     */
    public static synchronized PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * Builds a new IAdapter on each call, or returns null when class_name is absent or empty, when
     * the class cannot be found or built, or when it does not implement IAdapter; every Throwable,
     * including the ClassCastException from the cast, is caught and logged.
     */
    public IAdapter getAdapter(Context context) {
        IAdapter adapter = null;
        String pluginName = getPluginName(context);
        if (!TextUtils.isEmpty(pluginName)) {
            try {
                Class<?> clz = Class.forName(pluginName);
                adapter = (IAdapter) clz.newInstance();
            } catch (Throwable e) {
                Logger.d("PluginFactory#getAdapter error:" + pluginName);
                Logger.d(Log.getStackTraceString(e));
            }
        }
        return adapter;
    }

    /**
     * Same steps as getAdapter, but for the proxy_application key and the IApplication type; null
     * means none is configured or it failed to load.
     */
    public IApplication getProxyApplication(Context context) {
        IApplication adapter = null;
        String pluginName = getProxyApplicationName(context);
        if (!TextUtils.isEmpty(pluginName)) {
            try {
                Class<?> clz = Class.forName(pluginName);
                adapter = (IApplication) clz.newInstance();
            } catch (Throwable e) {
                Logger.d("PluginFactory#getAdapter error:" + pluginName);
                Logger.d(Log.getStackTraceString(e));
            }
        }
        return adapter;
    }


    private String getPluginName(Context context) {
        // Loading only while empty means the asset is read once after a successful load; a missing
        // asset prints its error and the lookup then returns null.
        if (pro.isEmpty()) {
            try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(PROPERTIES_FILE_NAME), "UTF-8")) {
                pro.load(reader);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (pro.containsKey("class_name")) {
            return pro.getProperty("class_name");
        }
        return null;
    }

    private String getProxyApplicationName(Context context) {
        if (pro.isEmpty()) {
            try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(PROPERTIES_FILE_NAME), "UTF-8")) {
                pro.load(reader);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (pro.containsKey("proxy_application")) {
            return pro.getProperty("proxy_application");
        }
        return null;
    }

    /**
     * Resolves the class_name class without creating an instance, and logs and returns null on
     * failure; the cast is unchecked, so a class that is not an IAdapter still comes back from
     * here.
     */
    private Class<IAdapter> getClass(Context context) {
        String className;
        Class<?> clz = null;
        if (!TextUtils.isEmpty(className = getPluginName(context))) {
            try {
                clz = Class.forName(className);
            } catch (Throwable e) {
                Logger.d("DefaultAdapterClasses#getClass error:" + className);
                Logger.d(Log.getStackTraceString(e));
            }
        }
        if (clz == null) {
            Logger.e("PluginFactory getClass error");
            return null;
        }
        return (Class<IAdapter>) clz;
    }


}
