/*
 * Hashes bytes with a MessageDigest and renders the first 16 bytes of the hash as 32 characters,
 * two entries of HEX_DIGITS per byte. Both overloads return null instead of throwing when any step
 * fails.
 */
package com.bytedance.sdk.open.aweme.utils;

import java.security.MessageDigest;

public class DigestUtils2 {

    private static final char[] HEX_DIGITS = {};

    public static String hexDigest(String value) {
        String digest = null;
        try {
            // String.getBytes() uses the platform default charset, and a null value throws here so
            // the method returns null.
            byte[] hash = value.getBytes();

            digest = hexDigest(hash);
        } catch (Exception ignore) {
        }
        return digest;
    }

    public static String hexDigest(byte[] data) {
        String digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(data);
            byte[] hash = md.digest();

            char[] buf = new char[32];
            for (int i = 0, index = 0; i < 16; i++) {
                // Example: byte -89 (0xA7) is widened with its sign, so >>> 4 then & 0x0F gives
                // index 10, and & 0x0F alone gives index 7.
                byte b = hash[i];

                // convert the high nibble, then the low one
                buf[index++] = HEX_DIGITS[(b >>> 4) & 0x0F];
                buf[index++] = HEX_DIGITS[(b) & 0x0F];
            }

            digest = new String(buf);
        } catch (Exception ignore) {
        }
        return digest;
    }
}
