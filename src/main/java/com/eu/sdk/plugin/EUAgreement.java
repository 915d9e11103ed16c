/*
 * Manages consent to the privacy agreement, stored as a boolean in the app-private "eu_agreement"
 * preferences. The singleton's constructor registers with ActivityMgr, so each time the configured
 * main Activity is created without stored consent, show builds an AgreementWindowDialog from
 * string resources. Agreeing stores consent and answers waiting callbacks with true. Disagreeing
 * answers false without storing anything, so a later main Activity creation calls show again.
 */
package com.eu.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.eu.sdk.ActivityMgr;
import com.eu.sdk.EUSDK;
import com.eu.sdk.IAgreement;
import com.eu.sdk.ui.AgreementTextView;
import com.eu.sdk.ui.AgreementWindowDialog;
import com.eu.sdk.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私协议：首次启动时在游戏主Activity上弹出协议，同意后记住结果，之后不再弹出
 */
public class EUAgreement implements IAgreement {
    private static final String PREFERENCES_NAME = "eu_agreement";
    private static final String KEY_AGREED = "agreed";

    private static EUAgreement instance;
    private final List<Callback> callbacks = new ArrayList<>();

    private EUAgreement() {
        // Runs once per process, because only the singleton executes it; only main Activities
        // created after getInstance, or replayed through ActivityMgr.init, are checked.
        ActivityMgr.INST.registerActivityCreateEvent(new ActivityMgr.IActivityCreateCallback() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (ActivityMgr.INST.isMainAct(activity) && !isAgreed(activity)) {
                    show(activity);
                }
            }
        });
    }

    public static EUAgreement getInstance() {
        if (instance == null) {
            instance = new EUAgreement();
        }
        return instance;
    }

    @Override
    public void addCallback(Callback callback) {
        // Reads through the Application; getSharedPreferences returns the same named file for any
        // context of the app, so this sees what the dialog wrote.
        if (isAgreed(EUSDK.getInstance().getApplication())) {
            callback.onResult(true);
        } else {
            callbacks.add(callback);
        }
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private boolean isAgreed(Context context) {
        return preferences(context).getBoolean(KEY_AGREED, false);
    }

    private String string(Activity activity, String name) {
        // For example, "eu_plugin_agm_title" is looked up as R.string.eu_plugin_agm_title; an
        // unknown name gives id 0, which getString rejects with Resources.NotFoundException.
        return activity.getString(ResourceHelper.getIdentifier(activity, "R.string." + name));
    }

    private void show(final Activity activity) {
        final AgreementWindowDialog dialog = new AgreementWindowDialog(activity);
        dialog.setTitle(string(activity, "eu_plugin_agm_title"));
        dialog.setMessage(string(activity, "eu_plugin_agm_message"), new AgreementTextView.IOnUrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                // Opens the tapped link in whichever app handles ACTION_VIEW for it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        dialog.setPositiveButton(string(activity, "eu_plugin_agm_agree"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before notifying, so a callback that calls addCallback again is answered
                // true at once; apply updates the in-memory value immediately.
                preferences(activity).edit().putBoolean(KEY_AGREED, true).apply();
                dialog.dismiss();
                notifyResult(true);
            }
        });
        dialog.setNegativeButton(string(activity, "eu_plugin_agm_disagree"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                notifyResult(false);
            }
        });
    }

    private void notifyResult(boolean result) {
        // Copied and cleared before any callback runs, so each waiting callback gets exactly one
        // answer, and callbacks added during notification wait for the next answer.
        List<Callback> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        for (Callback callback : waiting) {
            callback.onResult(result);
        }
    }
}
