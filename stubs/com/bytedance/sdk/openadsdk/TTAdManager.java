/*
 * Stand-in for the CSJ ad network SDK (com.bytedance.sdk.openadsdk), which no registry serves: only
 * the members the adapters call.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
