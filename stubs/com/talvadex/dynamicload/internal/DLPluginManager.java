/*
 * Stand-in for the APK plug-in loader (com.talvadex.dynamicload), which can't be had. loadApk
 * reads the archive's manifest and registers it under the package it declares. The plug-in's
 * classes are the stand-ins compiled with this app, so its class loader is the app's.
 */
package com.talvadex.dynamicload.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.Map;

public class DLPluginManager {
    private static DLPluginManager instance;
    private final Map<String, DLPluginPackage> packages = new HashMap<>();

    public static DLPluginManager getInstance() {
        if (instance == null) {
            instance = new DLPluginManager();
        }
        return instance;
    }

    /**
     * @return the loaded package, null when the file is no archive
     */
    public DLPluginPackage loadApk(Context context, String dexPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(dexPath, 0);
        if (info == null) {
            return null;
        }
        DLPluginPackage pluginPackage = new DLPluginPackage(info.packageName, DLPluginManager.class.getClassLoader());
        packages.put(info.packageName, pluginPackage);
        return pluginPackage;
    }

    public DLPluginPackage getPackage(String packageName) {
        return packages.get(packageName);
    }
}
