/*
 * Fetches this app's ad settings from the EU server with a blocking HTTP GET built from
 * EU_SERVER_URL and EU_APPID in SDKParams, and returns the response body as text.
 */
package com.eu.sdk.verify;

import com.eu.sdk.EUSDK;
import com.eu.sdk.SDKParams;
import com.eu.sdk.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * EU服务器接口
 */
public class EUProxy {

    /**
     * 获取本应用的广告参数。Blocks on the network, so call it off the main thread.
     *
     * @return the server's JSON answer, null on any failure
     */
    public static String getAdInfo() {
        SDKParams params = EUSDK.getInstance().getSDKParams();
        HttpURLConnection conn = null;
        try {
            // For example, base B with EU_APPID "a b" gives B/ad/info?appId=a+b; only the app id
            // is URL-encoded, and the base is used exactly as configured.
            URL url = new URL(params.getString("EU_SERVER_URL") + "/ad/info?appId="
                    + URLEncoder.encode(params.getString("EU_APPID"), "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // Any status other than 200, redirects that were not followed included, returns null
            // without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e("EUProxy", "getAdInfo http code:" + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Reads in 1024-byte chunks until end of stream, then decodes the whole body as UTF-8
            // at once, so multi-byte characters split across chunks stay intact.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.e("EUProxy", "getAdInfo failed:" + e);
            return null;
        } finally {
            // Runs on every path, including the early non-200 return.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
