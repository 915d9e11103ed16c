/*
 * Counts the game surface resumes logged under Cocos2dxGLSurfaceView. Launching the game alone
 * gives one. Pausing and resuming the game while a notice screen exists adds none. Bringing up a
 * login screen adds one more, although the game itself was not resumed.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.ssy.djs.AppTestRunner;
import com.ssy.djs.TestApp;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * The game surface restored by the app's resume tracking.
 */
@RunWith(AppTestRunner.class)
public class BgApplicationTest {

    /**
     * An empty screen; the app's resume tracking tells it apart by its class.
     */
    public static class LoginActivity extends Activity {
    }

    public static class NoticeActivity extends Activity {
    }

    /**
     * Each log line under that tag counts as one resume.
     */
    private static int surfaceResumes() {
        return TestApp.messages("Cocos2dxGLSurfaceView").size();
    }

    @Test
    public void surfaceResumesWhenTheGameIsAloneOrTheLoginScreenReturns() {
        ActivityController<AppActivity> game = TestApp.launch();
        assertEquals(1, surfaceResumes());

        Robolectric.buildActivity(NoticeActivity.class).setup();
        // With the notice screen up, the game's own resume does not restore the surface.
        game.pause().resume();
        assertEquals(1, surfaceResumes());

        // Resuming the login screen restores the surface once more.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(2, surfaceResumes());
    }
}
