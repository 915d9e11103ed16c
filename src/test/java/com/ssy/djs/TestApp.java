/*
 * Helpers shared by the tests. launch runs the launcher and then the game screen it starts.
 * scripts and messages read Robolectric's captured log by tag. exitStatusOf records System.exit
 * instead of letting it end the run. waitFor pumps the main looper for work finishing on other
 * threads.
 */
package com.ssy.djs;

import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.HealthAdviceActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the system does for the app under Robolectric, and what tests read of it.
 */
public final class TestApp {

    private TestApp() {
    }

    /**
     * Starts the launcher as Android does, finishes it when it asks to, and brings up the screen
     * it starts: the game screen, resumed.
     */
    public static ActivityController<AppActivity> launch() {
        // The launcher is only created, never resumed, so it has to start its next screen during
        // create for the check below to pass.
        ActivityController<HealthAdviceActivity> launcher = Robolectric.buildActivity(HealthAdviceActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create();
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertNotNull("the launcher started no screen", next);
        // Destroyed only if it finished itself; otherwise it stays created.
        if (launcher.get().isFinishing()) {
            launcher.destroy();
        }
        // The launcher's own intent is reused, so the game screen gets whatever it put in; setup
        // takes the screen through to resumed and visible.
        return Robolectric.buildActivity(AppActivity.class, next).setup();
    }

    /**
     * The scripts the engine was given, in order.
     */
    public static List<String> scripts() {
        return messages(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /**
     * Messages logged under the tag, in the order they were logged; empty when nothing was logged.
     */
    public static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Runs the action with System.exit refused, since it would end the test run.
     *
     * @return the status System.exit was called with, null when it was not called
     */
    public static Integer exitStatusOf(Runnable action) {
        // A one-element array, so the anonymous manager below can write the status.
        final Integer[] status = {null};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other check passes, so only exiting is refused.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int exitStatus) {
                // Recorded before throwing, so the status is kept even if the action catches the
                // exception itself.
                status[0] = exitStatus;
                throw new SecurityException("System.exit(" + exitStatus + ")");
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the exit, refused
        } finally {
            // Put back even when the action throws something else.
            System.setSecurityManager(previous);
        }
        return status[0];
    }

    /**
     * Runs the main looper until the condition holds, for work that ends on another thread.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 10 s deadline, in nanoseconds.
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            // Idling runs the main-thread work that other threads have posted; the condition is
            // checked after each pass, then the loop sleeps 20 ms.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }
}
