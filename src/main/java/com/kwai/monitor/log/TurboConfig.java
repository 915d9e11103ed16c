/*
 * Plain bag of public fields the host fills in before initialising; nothing here validates, copies
 * or defaults them.
 */
package com.kwai.monitor.log;

import android.content.Context;

/**
 * TurboHelper.init的配置
 */
public class TurboConfig {
    public Context mContext;
    public String mAppId;
    public String mAppName;
    public String mChannel;
    /**
     * Asked for the OAID when OaidHelper has none; may be null.
     */
    public OAIDProxy mOAIDProxy;
    public boolean mEnableDebug;
}
