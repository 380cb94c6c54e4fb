/*
 * Builds a cheap fingerprint of a file: the MD5 hex digest of its first 100 bytes followed by its
 * length in bytes.
 */
package com.ss.android.ugc.live.shortvideo.util;

import com.bytedance.common.utility.DigestUtils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;

import java.io.File;
import java.io.FileInputStream;

public class RecordHelper {

    private RecordHelper() {
    }

    public static String getVideoFeature(IFileOperation fileOperation, String path) {
        String feature = "";
        try {
            File f = null;
            FileInputStream fis = null;
            // Missing files, files of 100 bytes or fewer and any exception during reading all
            // leave feature at its initial empty value.
            if (fileOperation.checkFileExists(path)) {
                f = new File(path);
                final long size = f.length();
                if (size > 100) {
                    StringBuilder feat = new StringBuilder();
                    fis = new FileInputStream(f);
                    try {
                        byte[] b = new byte[100];
                        fis.read(b);
                        // For a 2048-byte file the result is the 32-character digest directly
                        // followed by 2048, with no separator.
                        feat.append(DigestUtils.md5Hex(b)).append(size);
                        feature = feat.toString();
                    } finally {
                        fis.close();
                    }
                }
            }
        } catch (Exception e) {
            // Ignored
        }
        return feature;
    }
}
