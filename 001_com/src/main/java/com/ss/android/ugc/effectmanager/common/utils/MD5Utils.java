/*
 * Turns a string into 32 lower-case hex characters, two for each of the 16 digest bytes.
 */
package com.ss.android.ugc.effectmanager.common.utils;

import java.security.MessageDigest;

/**
 * Lower-case hex MD5 of a string's UTF-8 bytes; null input or a digest failure gives "".
 */
public class MD5Utils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String getMD5String(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Each byte gives two characters, high nibble first. The & 0xf masks off sign
                // extension, so byte 0xA3 (-93) gives 10 and then 3, that is "a3".
                out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(out);
        } catch (Exception e) {
            return "";
        }
    }
}
