// Stand-in for the common utility library's MD5 helpers (not served by any registry).
package com.bytedance.common.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class DigestUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0xf];
            out[2 * i + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }

    public static String md5Hex(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return toHexString(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5Hex(String s) {
        return s == null ? null : md5Hex(s.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5Hex(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return toHexString(md.digest());
        } catch (Exception e) {
            return null;
        }
    }
}
