/*
 * Checks that HWAes.encrypt turns a 16-byte key and a 16-byte block into 32 bytes whose first 16
 * match a known cipher block, that decrypt gives back the plaintext, and that a key of the wrong
 * length is refused.
 */
package com.dorratec.hw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Arrays;
import org.junit.Test;

public class HWAesTest {

    /**
     * Prefixing "10" keeps leading zero bytes through BigInteger, and the extra first byte is then
     * dropped: "00ff" parses as 10 00 ff and returns 00 ff.
     */
    private static byte[] hex(String s) {
        byte[] b = new BigInteger("10" + s, 16).toByteArray();
        return Arrays.copyOfRange(b, 1, b.length);
    }

    @Test
    public void encryptsTheStandardBlockAndDecryptsBack() {
        byte[] key = hex("000102030405060708090a0b0c0d0e0f");
        byte[] plain = hex("00112233445566778899aabbccddeeff");
        byte[] sealed = HWAes.encrypt(key, plain);
        // Only the length of the second 16 bytes is checked; their content is left to the decrypt
        // round trip below.
        assertEquals(32, sealed.length);
        assertArrayEquals(hex("69c4e0d86a7b0430d8cdb78070b4c55a"), Arrays.copyOf(sealed, 16));
        assertArrayEquals(plain, HWAes.decrypt(key, sealed));
    }

    @Test(expected = IllegalStateException.class)
    public void aKeyOfWrongLengthIsRefused() {
        HWAes.encrypt(new byte[5], new byte[16]);
    }
}
