/*
 * Stand-in for the Umeng push service's agent (com.umeng.message), which no registry serves.
 * register answers with a device token made from the package and the secret UMConfigure.init was
 * given, or fails when it was given no secret.
 */
package com.umeng.message;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;

import java.util.UUID;

public class PushAgent {
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void register(IUmengRegisterCallback callback) {
        String secret = UMConfigure.getPushSecret();
        if (UMConfigure.getContext() == null || TextUtils.isEmpty(secret)) {
            callback.onFailure("-1", "UMConfigure.init has no push secret");
            return;
        }
        // Answers at once with a hash of the package and the secret, whereas Umeng's agent gets
        // the token from its servers.
        String seed = context.getPackageName() + ":" + secret;
        callback.onSuccess(UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", ""));
    }
}
