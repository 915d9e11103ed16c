/*
 * Passes Activity creation and destruction on to registered IActivityCreateCallback objects. init
 * registers one set of Application lifecycle callbacks with the app; their onActivityCreated and
 * onActivityDestroyed hand each event to every registered callback, and all other lifecycle events
 * are dropped. A callback must register before the Activity it cares about is created, or that
 * Activity must be handed to init to be replayed.
 */
package com.eu.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听Activity的创建和销毁，通知注册的回调
 */
public enum ActivityMgr {
    INST;

    /**
     * Holds callbacks in registration order, and they are notified in that order.
     */
    private final List<IActivityCreateCallback> callbacks = new ArrayList<>();
    /**
     * The application whose lifecycle callbacks are registered: init may be called more than once,
     * and registers them once.
     */
    private Application application;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Iterates over a copy, so a callback that registers another one during dispatch
            // causes no ConcurrentModificationException; the newly added callback first sees the
            // next event.
            for (IActivityCreateCallback callback : new ArrayList<>(callbacks)) {
                callback.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (IActivityCreateCallback callback : new ArrayList<>(callbacks)) {
                callback.onActivityDestroy(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    /**
     * No duplicate check: registering the same callback twice delivers each event to it twice.
     */
    public void registerActivityCreateEvent(IActivityCreateCallback callback) {
        callbacks.add(callback);
    }

    /**
     * @param activity an activity already created before init, if any: its creation is delivered
     *                 at once
     */
    public void init(Application app, Activity activity) {
        // A repeated init with the same app registers nothing; a different app is registered as
        // well, and the earlier app keeps its registration.
        if (app != null && app != application) {
            application = app;
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        if (activity != null) {
            // Replayed on every init call that has a non-null activity, with a null
            // savedInstanceState, so callbacks must accept a missing bundle.
            lifecycleCallbacks.onActivityCreated(activity, null);
        }
    }

    /**
     * 是否为配置中的游戏主Activity
     */
    public boolean isMainAct(Activity activity) {
        // Compares the fully qualified class name with EU_MAIN_ACTIVITY; a missing key makes
        // equals(null) return false.
        return activity.getClass().getName().equals(EUSDK.getInstance().getSDKParams().getString("EU_MAIN_ACTIVITY"));
    }

    public interface IActivityCreateCallback {
        void onActivityCreated(Activity activity, Bundle savedInstanceState);

        /**
         * Default no-op, so callbacks that only care about creation implement a single method.
         */
        default void onActivityDestroy(Activity activity) {
        }
    }
}
