/*
 * Lets code wait for the privacy-agreement answer; EUAgreement implements it and queues callbacks
 * until the user responds.
 */
package com.eu.sdk;

/**
 * 隐私协议
 */
public interface IAgreement {

    /**
     * callback is called with the user's answer: at once when it is already known.
     */
    void addCallback(Callback callback);

    interface Callback {
        void onResult(boolean result);
    }
}
