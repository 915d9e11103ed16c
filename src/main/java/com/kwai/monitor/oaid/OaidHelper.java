/*
 * Returns the OAID as a constant empty string on every call, without reading anything from the
 * device.
 */
package com.kwai.monitor.oaid;

/**
 * 设备的OAID。This build bundles no OAID provider (it comes with the phone maker's MSA
 * service), so the OAID is never known here and TurboHelper asks the OAIDProxy instead.
 */
public class OaidHelper {

    public static String getOAID() {
        return "";
    }
}
