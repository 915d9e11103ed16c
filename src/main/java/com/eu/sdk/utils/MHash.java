/*
 * Computes a 64-bit Murmur-style hash of a string or byte range. The byte count seeds the state,
 * each full 8-byte block is read little-endian and mixed in, the 1 to 7 leftover bytes are folded
 * in, and a final shift-multiply pass spreads the bits. Null or empty input returns 0.
 */
package com.eu.sdk.utils;

/**
 * Murmur64Hash
 * 输出64bit的hash算法。
 */
public class MHash {

    // 混合用的乘数常量
    private final static long MULTIPLIER = 0xc6a4a7935bd1e995L;
    // 每次移动的位数
    private final static int SHIFT = 47;
    // 初始常量
    private final static long CONSTANT = 0xe17a1465L;

    /**
     * @param str 输入的字符串
     * @return hash后的值
     */
    public static long hash64(String str) {
        if (str == null || str.length() == 0) {
            return 0;
        }

        // getBytes uses the platform default charset, so a non-ASCII string can hash differently
        // on platforms with different defaults.
        byte[] bs = str.getBytes();
        return hash64(bs, bs.length);
    }

    /**
     * @param bytes 待hash的字节数组
     * @param n     参与hash的字节数
     * @return hash后的值
     */
    public static long hash64(byte[] bytes, int n) {
        // n is the number of bytes hashed from index 0; it must not exceed bytes.length, or the
        // indexing below fails.
        if (bytes == null || bytes.length == 0 || n == 0) {
            return 0;
        }

        long h = (n * MULTIPLIER) ^ CONSTANT;
        // n 字节分块处理部分
        int left = n & 0x7;
        int all = n - left;
        for (int i = 0; i < all; i += 8) {
            // The top byte needs no 0xFF mask because shifting left by 56 pushes its sign-extended
            // bits out of the long.
            long k = (((long) bytes[i + 7]) << 56)
                    + (((long) bytes[i + 6] & 0xFF) << 48)
                    + (((long) bytes[i + 5] & 0xFF) << 40)
                    + (((long) bytes[i + 4] & 0xFF) << 32)
                    + (((long) bytes[i + 3] & 0xFF) << 24)
                    + (((long) bytes[i + 2] & 0xFF) << 16)
                    + (((long) bytes[i + 1] & 0xFF) << 8)
                    + (((long) bytes[i] & 0xFF));
            k *= MULTIPLIER;
            k ^= k >>> SHIFT;
            k *= MULTIPLIER;
            h ^= k;
            h *= MULTIPLIER;
        }

        // 尾部处理部分
        switch (left) {
            // The cases fall through, so each one also folds in every lower tail byte down to
            // bytes[all]; the single multiply happens only at case 1.
            case 7:
                h ^= (long) (bytes[all + 6] & 0xFF) << 48;
            case 6:
                h ^= (long) (bytes[all + 5] & 0xFF) << 40;
            case 5:
                h ^= (long) (bytes[all + 4] & 0xFF) << 32;
            case 4:
                h ^= (long) (bytes[all + 3] & 0xFF) << 24;
            case 3:
                h ^= (long) ((bytes[all + 2] & 0xFF) << 16);
            case 2:
                h ^= (long) ((bytes[all + 1] & 0xFF) << 8);
            case 1:
                h ^= (long) (bytes[all + 0] & 0xFF);
                h *= MULTIPLIER;
        }

        // hash混淆
        h ^= h >>> SHIFT;
        h *= MULTIPLIER;
        h ^= h >>> SHIFT;

        return h;
    }

}
