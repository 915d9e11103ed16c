/*
 * Loads key=value settings once from the eu_sdk.properties asset and serves them as strings or
 * ints.
 */
package com.eu.sdk;

import android.content.Context;

import com.eu.sdk.log.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * EU SDK的配置参数，读取自assets下的eu_sdk.properties
 */
public class SDKParams {
    private static final String PROPERTIES_FILE_NAME = "eu_sdk.properties";

    private final Properties pro = new Properties();

    public SDKParams(Context context) {
        try {
            // Read through a UTF-8 reader, so non-ASCII values load as written; a missing or
            // unreadable file is logged and leaves every lookup empty.
            pro.load(new InputStreamReader(context.getAssets().open(PROPERTIES_FILE_NAME), "UTF-8"));
        } catch (IOException e) {
            Log.e("EUSDK", "load " + PROPERTIES_FILE_NAME + " failed:" + e);
        }
    }

    /**
     * null when the key is missing.
     */
    public String getString(String key) {
        return pro.getProperty(key);
    }

    /**
     * 0 when the key is missing or not a number.
     */
    public int getInt(String key) {
        try {
            // For example, " 42 " gives 42 and "4x" gives 0, and a missing key falls back to "0".
            return Integer.parseInt(pro.getProperty(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
