/*
 * Computes the MD5 digest of a file's contents by reading it in 1 KB chunks, and returns the
 * digest as a lowercase hexadecimal string, or null when the argument is not a regular file or
 * when hashing or reading throws.
 */
package com.ss.android.ugc.live.tools.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileMd5Utils {

    public static String getFileMD5(File file) {
        // isFile() is already false for a missing path, so anything that is not an existing
        // regular file, such as a directory, yields null before any stream is opened.
        if (!file.isFile() || !file.exists()) {
            return null;
        }

        String value = null;
        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Signum 1 reads the 16 digest bytes as a non-negative number, so the hex text never
            // starts with a minus sign.
            BigInteger bi = new BigInteger(1, digest.digest());
            value = bi.toString(16);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
        return value;
    }
}
