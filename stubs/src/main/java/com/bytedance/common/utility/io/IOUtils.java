// Stand-in for the common utility library's file helpers (not served by any registry).
package com.bytedance.common.utility.io;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {
    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File f = new File(path);
        return f.exists() && f.delete();
    }

    public static long getFileSize(String path) {
        if (path == null || path.isEmpty()) {
            return 0;
        }
        File f = new File(path);
        return f.isFile() ? f.length() : 0;
    }

    public static boolean mkdir(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File f = new File(path);
        return f.isDirectory() || f.mkdirs();
    }

    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean copyFile(String from, String to) {
        if (!exists(from) || to == null) {
            return false;
        }
        File dest = new File(to);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(dest);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            close(in);
            close(out);
        }
    }
}
