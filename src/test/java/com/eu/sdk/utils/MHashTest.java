/*
 * Checks MHash.hash64 against values computed separately, over every length of trailing bytes
 * after a full 8-byte block, over bytes with the high bit set, and over empty input.
 */
package com.eu.sdk.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Expected values from a separate MurmurHash64A (seed 0xe17a1465) written in Python.
 */
public class MHashTest {

    @Test
    public void hashesEachTailLengthAsMurmurHash64A() {
        // "djs-hash" is exactly 8 bytes and each next input adds one, so the eight inputs leave
        // tails of 0 to 7 bytes after one block.
        String[] inputs = {"djs-hash", "djs-hash0", "djs-hash01", "djs-hash012", "djs-hash0123", "djs-hash01234",
                "djs-hash012345", "djs-hash0123456"};
        long[] expected = {8420557588153222550L, -4836845229761200410L, 8252235149710361865L,
                3352392285783130907L, 918371394126527800L, 2169375046618278382L, 5507365499825185560L,
                -3861940042726621472L};
        for (int i = 0; i < inputs.length; i++) {
            assertEquals(inputs[i], expected[i], MHash.hash64(inputs[i]));
        }
        assertEquals(-3600451775755102027L, MHash.hash64("abc"));
    }

    @Test
    public void bytesWithTheHighBitSetAndEmptyInput() {
        // Eleven bytes make one block plus a 3-byte tail, and several have the high bit set, where
        // sign-extending Java bytes would change the result.
        byte[] bytes = {(byte) 0xff, (byte) 0x80, 0x7f, 0x00, (byte) 0xe6, (byte) 0x80, (byte) 0xa8, 0x01,
                (byte) 0xfe, (byte) 0x90, (byte) 0x85};
        assertEquals(2301562443370595944L, MHash.hash64(bytes, bytes.length));
        // Null, an empty string and a zero length all give 0; the zero-length case also shows the
        // length argument, not the array size, bounds what is read.
        assertEquals(0, MHash.hash64((String) null));
        assertEquals(0, MHash.hash64(""));
        assertEquals(0, MHash.hash64(bytes, 0));
    }
}
