package com.ss.android.ugc.effectmanager.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Writes data (UTF-8) to the file at path, creating its parent dirs and replacing what was there.
     */
    public static void writeToExternal(String data, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((data == null ? "" : data).getBytes("UTF-8"));
        } catch (IOException e) {
        }
    }

    /**
     * The file's content as UTF-8, or null when it is missing or unreadable.
     */
    public static String getFileContent(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return EffectUtils.convertStreamToString(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Removes the file or directory at path; true when nothing is left there.
     */
    public static boolean removeFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            removeDir(file);
            return !file.exists();
        }
        return file.delete();
    }

    public static boolean checkFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static void removeDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    removeDir(child);
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }
}
