// Stand-in for the common utility library's string helpers (not served by any registry).
package com.bytedance.common.utility;

import java.nio.charset.StandardCharsets;

public class StringUtils {
    private static final int XOR_KEY = 5;

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String encryptWithXor(String s) {
        if (s == null) {
            return null;
        }
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", (b ^ XOR_KEY) & 0xff));
        }
        return sb.toString();
    }

    public static String decryptWithXor(String s, boolean hex) {
        if (s == null) {
            return null;
        }
        byte[] bytes;
        if (hex) {
            if (s.length() % 2 != 0) {
                return null;
            }
            bytes = new byte[s.length() / 2];
            try {
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
                }
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            bytes = s.getBytes(StandardCharsets.UTF_8);
        }
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ XOR_KEY);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String handleAdClickTrackUrl(String url) {
        return url;
    }
}
