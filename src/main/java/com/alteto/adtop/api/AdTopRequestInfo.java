/*
 * Abstract holder of mAppKey, mAppId, mAdNetworkSlotId and the int mAdNetworkFlatFromId. There are
 * no setters, so callers or subclasses assign the public fields directly, and the getters only
 * read them.
 */
package com.alteto.adtop.api;

public abstract class AdTopRequestInfo {

    public int mAdNetworkFlatFromId;
    public String mAppKey;
    public String mAppId;
    public String mAdNetworkSlotId;

    public String getAppKey() {
        return mAppKey;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAdNetworkSlotId() {
        return mAdNetworkSlotId;
    }

    public int getAdNetworkFlatFromId() {
        return mAdNetworkFlatFromId;
    }

}
