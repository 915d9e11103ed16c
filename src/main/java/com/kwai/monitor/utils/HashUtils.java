/*
 * Turns a string into its hex MD5 digest, falling back to an empty string.
 */
package com.kwai.monitor.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

public class HashUtils {

    /**
     * MD5 of the text as lowercase hex; "" for null or empty text.
     */
    public static String hash(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Masking gives 0..255 and %02x pads to two digits, so 0x0A becomes "0a" and -1
                // becomes "ff". The 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
