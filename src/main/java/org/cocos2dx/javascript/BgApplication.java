/*
 * Sets up the AdTop ad SDK with a CSJ app id picked from the GAME_CHANNEL string resource, then
 * watches every activity's lifecycle. The watcher keeps a static list of resumed activities and
 * calls `surFaceViewOnResume()` on `AppActivity.appPtr` in two cases: when a login or pay activity
 * resumes, or when the game activity resumes as the only one in the list. Entries are removed on
 * pause and again on stop.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.eu.sdk.EUApplication;
import com.alteto.adtop.adapter.AdTopCsjConfig;
import com.alteto.adtop.api.AdTopConfig;
import com.alteto.adtop.api.AdTopSdk;
import com.ssy.djs.R;

import java.util.ArrayList;

public class BgApplication extends EUApplication{
    /**
     * Holds activities between resume and pause or stop, so its size counts activities currently
     * resumed; removing an absent activity leaves the list unchanged.
     */
    private static ArrayList<Activity> globalActivitys=new ArrayList<>();

    private static Boolean doneFlag =false;

    @Override
     public void onCreate() {
        super.onCreate();
        AdTopConfig config =new AdTopConfig();
        AdTopCsjConfig csjConfig = new AdTopCsjConfig();
        Log.i("xhd",getResources().getString(R.string.GAME_CHANNEL));
        // Exact, case-sensitive match on the channel resource; any unmatched channel falls to the
        // last branch.
        if(getResources().getString(R.string.GAME_CHANNEL).equals("bingniao")){
            csjConfig.setAppId("YOUR_CSJ_APP_ID_BINGNIAO");
        }else if(getResources().getString(R.string.GAME_CHANNEL).equals("shangwu_debug")){
            csjConfig.setAppId("YOUR_CSJ_APP_ID");
        }else{
            csjConfig.setAppId("YOUR_CSJ_APP_ID");
        }
        csjConfig.setAppName("双生怨");
        config.setCsjConfig(csjConfig);
        // The CSJ settings must be attached to `config` before `init`, which receives the finished
        // config.
        AdTopSdk.init(this, config);

        // Track resumed activities so the Cocos GL surface can be restored
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                globalActivitys.add(activity);
                Log.e("xhd","[AppApplication.java] -- onActivityResumed -- activity:" + activity);

                String currentActivity=activity.getClass().getSimpleName();
                Log.e("xhd",currentActivity);
                // After a login or pay screen resumes, the game surface is resumed no matter how
                // many activities are tracked; nothing happens while `appPtr` is null.
                if(currentActivity.equals("LoginActivity") || currentActivity.equals("PayActivity")){
                    Log.e("xhd","AppActivity surFaceViewOnResume");
                    if(AppActivity.appPtr!=null){
                        AppActivity.appPtr.surFaceViewOnResume();
                    }
                }else if (currentActivity.equals("AppActivity")) {
                    // Only when the game activity is the single resumed one
                    if (AppActivity.appPtr != null &&  globalActivitys.size()==1) {
                        AppActivity.appPtr.surFaceViewOnResume();
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                globalActivitys.remove(activity);

                // The flag is cleared only once no activity remains resumed.
                if(globalActivitys.size()==0){
                    doneFlag=false;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.e("xhd","[AppApplication.java] -- onActivityStopped -- activity:" + activity);

                // Stop follows pause, which normally already removed the activity, so this removal
                // is then a no-op.
                globalActivitys.remove(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.e("xhd","[AppApplication.java] -- onActivityDestroyed -- activity:" + activity);
            }
        });
    }


}
