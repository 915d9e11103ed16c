/*
 * Extracts the bundled plug-in archive from assets into files/gc_plugin/gc_plugin.apk in private
 * storage, then reports its path and version. One lazily created instance keeps the file location.
 * init sets it and copies, getLocalApk returns it, and getSDKVersion runs init first when no path
 * is set yet.
 */
package com.talvadex.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把assets中的插件包放到应用私有目录，供插件加载器读取
 */
public class SoManager {
    private static final String TAG = "SoManager";
    private static final String PLUGIN_ASSET = "gc_plugin.apk";
    /**
     * Created on the first getInstance call, without any locking.
     */
    private static SoManager instance;
    private File localApk;

    public static SoManager getInstance() {
        if (instance == null) {
            instance = new SoManager();
        }
        return instance;
    }

    /**
     * Copies the archive again on every call. A failed copy is only logged, and the loader then
     * finds no archive at getLocalApk().
     */
    public void init(Context context) {
        // The path is set before copying, so getLocalApk returns it even when the copy below
        // fails.
        localApk = new File(new File(context.getFilesDir(), "gc_plugin"), PLUGIN_ASSET);
        try {
            localApk.getParentFile().mkdirs();
            InputStream in = context.getAssets().open(PLUGIN_ASSET);
            // FileOutputStream truncates any earlier copy, so each init rewrites the whole file.
            OutputStream out = new FileOutputStream(localApk);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            Log.e(TAG, "copy plugin failed:" + e);
        }
    }

    public File getLocalApk() {
        return localApk;
    }

    /**
     * The plug-in archive's versionName, "" when it can't be read.
     */
    public String getSDKVersion(Context context) {
        if (localApk == null) {
            init(context);
        }
        // getPackageArchiveInfo parses the file on disk and gives null when the file is missing or
        // is not a valid package.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(localApk.getAbsolutePath(), 0);
        return info == null ? "" : info.versionName;
    }
}
