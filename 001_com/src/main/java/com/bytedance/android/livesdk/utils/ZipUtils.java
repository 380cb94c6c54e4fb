/*
 * Extracts a zip archive entry by entry into a directory, creating folders as needed and
 * overwriting files already there. Any failure throws IOException and leaves the files written so
 * far in place.
 */
package com.bytedance.android.livesdk.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {
    private ZipUtils() {
    }

    /** Unpacks the zip at zipPath into outDir; entries that would leave outDir are refused. */
    public static void unZipFolder(String zipPath, String outDir) throws IOException {
        File root = new File(outDir);
        if (!root.exists() && !root.mkdirs()) {
            throw new IOException("cannot create " + outDir);
        }
        // The trailing separator keeps a sibling such as /data/out2 from passing the prefix test
        // for /data/out.
        String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                // Canonical paths resolve .. and links. With rootPath /data/out/, an entry ../x
                // becomes /data/x and is refused.
                if (!target.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!target.exists() && !target.mkdirs()) {
                        throw new IOException("cannot create " + target);
                    }
                    continue;
                }
                // Archives may list a file without its directory entry, so parents are made here
                // too.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                try (FileOutputStream out = new FileOutputStream(target)) {
                    int n;
                    // read returns -1 at the end of the current entry, so each file gets only its
                    // own bytes.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
