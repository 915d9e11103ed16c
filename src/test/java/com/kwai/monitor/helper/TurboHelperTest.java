/*
 * Checks TurboHelper after init with a TurboConfig: it answers app and device values by string
 * key, with null for unknown keys, and takes the oaid from the config's proxy. It also throttles
 * the global id fetch through a time stored in "ks_turbo_sdk_pref" and stops asking once
 * registration has succeeded. Calling init again replaces the config, which the oaid test relies
 * on when it re-inits with different proxies.
 */
package com.kwai.monitor.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.kwai.monitor.log.TurboConfig;
import com.ssy.djs.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Device values by key, and the global id kept in preferences.
 */
@RunWith(AppTestRunner.class)
public class TurboHelperTest {
    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, the fetch interval.
     */
    private static final long THREE_DAYS = 3L * 24 * 60 * 60 * 1000;

    /**
     * Each call inits TurboHelper with a new config; a null oaid leaves no proxy at all rather
     * than a proxy that returns null.
     */
    private static Context init(String oaid) {
        Context context = RuntimeEnvironment.getApplication();
        TurboConfig config = new TurboConfig();
        config.mContext = context;
        config.mAppId = "10086";
        config.mAppName = "双生怨";
        config.mChannel = "shangwu";
        config.mOAIDProxy = oaid == null ? null : () -> oaid;
        TurboHelper.init(config);
        return context;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
    }

    @Test
    public void valuesByKey() {
        Context context = init("oaid-1");
        // Set after init and still returned, so the android id is read no earlier than the lookup.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");

        assertEquals("10086", TurboHelper.getValueByKey("appId"));
        assertEquals("shangwu", TurboHelper.getValueByKey("appChannel"));
        assertEquals("a1b2c3d4", TurboHelper.getValueByKey("androidId"));
        assertEquals(context.getPackageName(), TurboHelper.getValueByKey("packageName"));
        // displayW gives the screen width as a number, not a string.
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, TurboHelper.getValueByKey("displayW"));
        // imei gives an empty string here.
        assertEquals("", TurboHelper.getValueByKey("imei"));
        // appList is a single string that includes this app's own package.
        assertTrue(((String) TurboHelper.getValueByKey("appList")).contains(context.getPackageName()));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected wifi network is made active before the lookup, so netType reports "WIFI".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("WIFI", TurboHelper.getValueByKey("netType"));
        // An unknown key gives null.
        assertNull(TurboHelper.getValueByKey("nothing"));
    }

    @Test
    public void oaidFallsBackToTheProxy() {
        init("oaid-1");
        assertEquals("oaid-1", TurboHelper.getValueByKey("oaid"));
        // An empty answer from the proxy and no proxy at all both give an empty string.
        init("");
        assertEquals("", TurboHelper.getValueByKey("oaid"));
        init(null);
        assertEquals("", TurboHelper.getValueByKey("oaid"));
    }

    @Test
    public void globalIdIsFetchedEveryThreeDaysUntilOneIsKept() {
        Context context = init(null);
        // After the first check a fetch time has been stored, yet the check says no fetch is due.
        assertFalse(TurboHelper.shouldFetchGlobalId());
        long first = preferences(context).getLong("ks_register_get_global_id_time", 0);
        assertTrue(first > 0);
        assertFalse(TurboHelper.shouldFetchGlobalId());

        // Moving the stored time back by exactly three days makes the next check due; the check
        // after it is false again, so a due answer renews the stored time.
        preferences(context).edit().putLong("ks_register_get_global_id_time", first - THREE_DAYS).apply();
        assertTrue(TurboHelper.shouldFetchGlobalId());
        assertFalse(TurboHelper.shouldFetchGlobalId());

        assertFalse(TurboHelper.isRegisterSuccess());
        // Once registration is marked successful, the stored id is readable as "globalId" and a
        // time three days old no longer makes a fetch due.
        TurboHelper.markRegisterSuccess();
        assertTrue(TurboHelper.isRegisterSuccess());
        TurboHelper.setGlobalId("g-1");
        assertEquals("g-1", TurboHelper.getValueByKey("globalId"));
        preferences(context).edit().putLong("ks_register_get_global_id_time", first - THREE_DAYS).apply();
        assertFalse(TurboHelper.shouldFetchGlobalId());
    }
}
