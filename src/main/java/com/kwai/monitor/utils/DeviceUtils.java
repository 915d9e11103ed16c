/*
 * Reads device, display, network-address and installed-app facts through Android system services,
 * one static call each, with no shared state. Lookups that can throw are wrapped so an exception
 * becomes "" or a partial result instead of propagating. The display getters and getAndroidId do
 * not catch. Callers need only a Context.
 */
package com.kwai.monitor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.TimeZone;

/**
 * 设备信息，每项读取失败时为空字符串或0
 */
public class DeviceUtils {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            // A missing phone permission or a null service throws here, and the catch below turns
            // either into "".
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMac(Context context) {
        try {
            // The WifiManager is taken from the application context, not the caller's Activity. A
            // null service or null connection info throws and yields "".
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The first IPv4 address that is not the loopback, "" when there is none.
     */
    public static String getClientIp() {
        try {
            // Interfaces and addresses are walked in the order the platform lists them. With both
            // Wi-Fi and mobile up, the result is whichever non-loopback IPv4 address comes first;
            // IPv6 addresses are skipped.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The current offset from UTC in whole hours.
     */
    public static int getTimezone() {
        // Integer division truncates toward zero. UTC+5:30 gives 19800000 / 3600000 = 5, and
        // UTC-3:30 gives -3. The offset includes any daylight saving in effect now.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000);
    }

    /**
     * The installed packages' names, comma separated.
     */
    public static String getAppList(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                // A comma goes before every name but the first, so packages a and b give "a,b". If
                // the lookup throws, whatever was appended so far is returned.
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(info.packageName);
            }
        } catch (Exception ignored) {
        }
        return sb.toString();
    }
}
