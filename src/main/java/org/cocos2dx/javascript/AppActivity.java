/*
 * Hosts the Cocos2d-x game and lets the SDK layer see every Activity event. Each override calls
 * the matching EusdkManager method before super. The exception is onCreate: it lets the engine
 * build its views first, then publishes this Activity through the static appPtr and
 * GameJSBridge.mMainActivity fields and through EusdkManager.setGameContext. Because those fields
 * are static, other code reaches whichever AppActivity was created most recently.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主页面：引擎的Activity，把自己交给GameJSBridge和EusdkManager，并把生命周期转发给EusdkManager
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Static handle set in onCreate for code that has no Activity reference; it holds the instance
     * created last.
     */
    public static AppActivity appPtr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPtr = this;
        GameJSBridge.mMainActivity = this;
        EusdkManager.getInstance().setGameContext(this);
    }

    /**
     * 恢复引擎的GL画面
     */
    public void surFaceViewOnResume() {
        // Calls only the GL view's onResume, not the Activity's, so rendering resumes without any
        // Activity lifecycle change.
        getGLSurfaceView().onResume();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // EusdkManager receives the base context before super attaches it, so at that moment this
        // Activity has no base context of its own yet.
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
