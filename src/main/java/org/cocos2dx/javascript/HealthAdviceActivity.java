/*
 * Activity that hands each of its lifecycle, permission, activity-result, configuration,
 * new-intent, state-saving and focus callbacks to the EusdkManager singleton with the same
 * arguments. In every override except onCreate the manager is called before the superclass method;
 * onCreate lets the framework create the activity first and then calls init(this). The creation
 * time is logged under EusdkManager.TAG.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class HealthAdviceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init receives this activity only after super.onCreate has run, so the activity is fully
        // created when the manager gets it.
        EusdkManager.getInstance().init(this);
        Log.i(EusdkManager.TAG, "白屏启动时间戳:" + System.currentTimeMillis());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before super.attachBaseContext, so the manager receives the base context before
        // this activity has been attached to it.
        EusdkManager.getInstance().attachBaseContext(this, base);
        super.attachBaseContext(base);
    }

    @Override
    protected void onStart() {
        EusdkManager.getInstance().onStart();
        super.onStart();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results of permission requests made through this activity arrive here; they reach
        // the manager before the superclass.
        EusdkManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        EusdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        EusdkManager.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        EusdkManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        EusdkManager.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        EusdkManager.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        EusdkManager.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        EusdkManager.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        EusdkManager.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onStop() {
        EusdkManager.getInstance().onStop();
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        EusdkManager.getInstance().onWindowFocusChanged(hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }
}
