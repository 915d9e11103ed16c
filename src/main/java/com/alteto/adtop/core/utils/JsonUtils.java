/*
 * Parses a server JSON string into a ServerAdParams that holds four ad ids plus the app id and
 * key.
 */
package com.alteto.adtop.core.utils;

import com.alteto.adtop.core.ServerAdParams;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Throws JSONException when data is not a JSON object; optString turns each missing key into
     * an empty string, so a partial response still gives an object, just with blank fields.
     */
    public static final ServerAdParams string2ParamsBean(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        String spreadAd = jsonObject.optString("spreadAd");
        String insertionAd = jsonObject.optString("insertionAd");
        String videoAd = jsonObject.optString("videoAd");
        String bannerAd = jsonObject.optString("bannerAd");
        String adAppId = jsonObject.optString("adAppId");
        String adAppKey = jsonObject.optString("adAppKey");

        return new ServerAdParams(spreadAd, insertionAd, videoAd, bannerAd, adAppId, adAppKey);
    }
}
