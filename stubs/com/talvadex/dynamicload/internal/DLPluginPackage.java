/*
 * Stand-in for the APK plug-in loader's package record (com.talvadex.dynamicload), which can't be
 * had: one loaded plug-in archive.
 */
package com.talvadex.dynamicload.internal;

public class DLPluginPackage {
    public final String packageName;
    public final ClassLoader classLoader;

    public DLPluginPackage(String packageName, ClassLoader classLoader) {
        this.packageName = packageName;
        this.classLoader = classLoader;
    }
}
