/*
 * Stand-in for the Umeng push service's register callback (com.umeng.message), which no registry
 * serves.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
