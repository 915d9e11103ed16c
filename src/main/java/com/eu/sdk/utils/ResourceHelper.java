/*
 * Resolves an "R.type.name" string to a resource id in the app's own package at run time.
 */
package com.eu.sdk.utils;

import android.content.Context;

/**
 * 按名字查找资源id，避免依赖R类
 */
public class ResourceHelper {

    /**
     * @param name "R.type.name", e.g. "R.layout.eu_plugin_agreement"
     * @return the id, 0 when there is no such resource
     */
    public static int getIdentifier(Context context, String name) {
        String[] parts = name.split("\\.");
        // For example, "R.string.eu_plugin_agm_title" gives type "string" and name
        // "eu_plugin_agm_title"; fewer than three dot-separated parts throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
