// Stand-in for the common utility library's file helpers (not served by any registry).
package com.bytedance.common.utility.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static boolean exists(String path) {
        return IOUtils.exists(path);
    }

    public static boolean removeFile(String path) {
        return IOUtils.deleteFile(path);
    }

    public static void removeDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        clearDir(dir);
        dir.delete();
    }

    public static void clearDir(String dir) {
        if (dir != null) {
            clearDir(new File(dir));
        }
    }

    public static void clearDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                removeDir(child);
            } else {
                child.delete();
            }
        }
    }

    public static boolean copyFile(String from, String toDir, String toName) {
        if (toDir == null || toName == null) {
            return false;
        }
        return IOUtils.copyFile(from, new File(toDir, toName).getPath());
    }

    public static boolean saveInputStream(InputStream in, String dir, String name) {
        if (in == null || dir == null || name == null) {
            return false;
        }
        File d = new File(dir);
        if (!d.exists() && !d.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(d, name));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            IOUtils.close(out);
            IOUtils.close(in);
        }
    }

    public static byte[] getByteArray(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            IOUtils.close(in);
        }
    }
}
