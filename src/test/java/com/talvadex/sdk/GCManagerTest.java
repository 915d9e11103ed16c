/*
 * Tests the GCManager plug-in loader and the crash reporting set up beside it. When a "gc_plugin"
 * file exists but declares no plug-in, init tries to load it three times, then reports onInitFail
 * and shows a restart toast. Later loadPluginOnly calls try again, three more loads across two
 * calls. initBugly hands the crash reporter its app id and the plug-in version.
 */
package com.talvadex.sdk;

import android.app.Activity;
import android.app.Application;

import com.ssy.djs.AppTestRunner;
import com.ssy.djs.TestApp;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Loading the sign-in/billing plug-in, and the crash reporting set up beside it.
 */
@RunWith(AppTestRunner.class)
public class GCManagerTest {

    /**
     * Counts the log lines under GCManager that start with "load:", one per load attempt.
     */
    private static int loads() {
        int loads = 0;
        for (String message : TestApp.messages("GCManager")) {
            if (message.startsWith("load:")) {
                loads++;
            }
        }
        return loads;
    }

    /**
     * Run as a subprocess, where the app does not start the plug-in itself, as the first check
     * confirms, so only this test's calls load it.
     */
    @Test
    @AppTestRunner.SubProcess
    public void loadingGivesUpAfterThreeTriesWhenNoArchiveDeclaresThePlugin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(TestApp.messages("GCSDK").contains("onProxyCreate"));
        // An empty file where the plug-in archive is looked for, so there is an archive to open
        // that declares nothing.
        assertTrue(new File(app.getFilesDir(), "gc_plugin").createNewFile());
        // A plain activity is enough; the loader is given it only as context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] failed = {false};

        GCManager.getInstance().init(activity, new GCInitListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFail() {
                failed[0] = true;
            }

            @Override
            public void onLoginSuccess(String extendData) {
            }

            @Override
            public void onLoginFail(String msg) {
            }

            @Override
            public void onLogout() {
            }

            @Override
            public void onExit() {
            }
        });
        assertEquals(3, loads());
        assertTrue(failed[0]);
        assertEquals("加载失败，请重启游戏!", ShadowToast.getTextOfLatestToast());

        // The two calls together add three loads, taking the count from 3 to 6.
        GCManager.getInstance().loadPluginOnly(app);
        GCManager.getInstance().loadPluginOnly(app);
        assertEquals(6, loads());
    }

    @Test
    public void buglyGetsItsAppIdAndThePluginVersion() {
        GCManager.getInstance().initBugly(RuntimeEnvironment.getApplication());
        // Both values come from the app's settings; the version given is the plug-in's, not the
        // app's.
        assertEquals("bugly_djs", CrashReport.getAppID());
        assertEquals("2.3.1", CrashReport.getAppVer());
    }
}
