/*
 * Storage helpers for the short-video editor. They check external storage state, choose or create
 * working directories, build random file paths, and copy, zip, size or delete files. Directory
 * lookups go through the wrappers in FileUtils$_lancet. Random paths land in the "video" folder
 * under ShortVideoConfig.sDir through getVideoInternalDir and getEditInternalTypeDir. Several
 * helpers swallow exceptions and fall back to 0, false, null or an empty string, while
 * copyFileUsingStream and zip let IOException reach the caller.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    private FileUtils() {

    }

    /**
     * Returns null when storage is missing or read-only, because getEditInternalTypeDir builds a
     * directory only when both checks pass.
     */
    public static File getVideoInternalDir() {
        return getEditInternalTypeDir("video");
    }

    /**
     * 判断SDCard是否可写
     */
    public static boolean isSdcardWritable() {
        try {
            // "mounted" equals Environment.MEDIA_MOUNTED, so read-only media count as not
            // writable, and a thrown exception also yields false.
            return "mounted".equals(Environment.getExternalStorageState());
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 判断 sd card 是否能用
     */
    public static boolean isSdcardAvailable() {
        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
        }
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static long getSDAvailableSize() {
        try {
            long blockSize = 0;
            long availableBlocks = 0;
            if (isSdcardAvailable()) {
                File path = FileUtils$_lancet.com_ss_android_ugc_live_lancet_BinderSyncLancet_getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                // API 18+ reports free bytes directly. Older releases multiply block size by
                // available blocks, both held in long so the product cannot overflow int, e.g.
                // 4096 × 1,000,000 = 4,096,000,000.
                if (Build.VERSION.SDK_INT >= 18) {
                    return stat.getAvailableBytes();
                } else {
                    blockSize = stat.getBlockSize();
                    availableBlocks = stat.getAvailableBlocks();
                    return blockSize * availableBlocks;
                }

            }
        } catch (Exception e) {

        }
        return 0;
    }

    public static boolean ensureDirExists(File targetDir) {
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        // Reports whether anything exists at the path afterwards, so it is also true when a plain
        // file already sits there; mkdirs creates missing parents.
        return targetDir.exists();
    }

    public static long getFileSize(String filePath) {
        long result = 0;
        try {
            result = getFileSize(new File(filePath));
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Recurses into directories and deletes only the non-directory entries, so the directories
     * themselves stay in place.
     */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 根据文件路径，判断文件绝对路径是否存在。不存在则新建
     */
    public static boolean ensureDirExists(String path) {
        File targetDir = new File(path);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        return targetDir.exists();
    }

    /**
     * Builds ShortVideoConfig.sDir/fileType and creates it only when storage is mounted
     * read-write; otherwise it returns null without touching the disk.
     */
    public static File getEditInternalTypeDir(String fileType) {
        File dir = null;
        if (isSdcardAvailable() && isSdcardWritable()) {
            dir = new File(ShortVideoConfig.sDir, fileType);
            ensureDirExists(dir);
        }
        return dir;
    }

    public static String getRandomFilePath(String extension) {
        File videoDir = FileUtils.getVideoInternalDir();
        // When videoDir is null, File(null, name) acts like File(name), so the absolute path
        // resolves against the process working directory.
        return new File(videoDir, getRandomFileName(extension)).getAbsolutePath();
    }

    public static String getRandomFilePathWithSample(String sampleFilePath) {
        File videoDir = FileUtils.getVideoInternalDir();
        return new File(videoDir, getRandomFileName(getExtensionName(sampleFilePath))).getAbsolutePath();
    }

    /**
     * Returns the suffix from the last dot, including the dot: "a/clip.mp4" gives ".mp4", while
     * "clip." or a path without a dot gives "".
     */
    public static String getExtensionName(String filePath) {
        if ((filePath != null) && (filePath.length() > 0)) {
            int i = filePath.lastIndexOf('.');
            if ((i > -1) && (i < (filePath.length() - 1))) {
                return filePath.substring(i);
            }
        }
        return "";
    }

    public static String getRandomFileName(String extension) {
        // The extension is appended verbatim and must carry its own dot: ".mp4" gives
        // "<uuid>.mp4", and null or "" gives the bare UUID.
        return UUID.randomUUID().toString() + (TextUtils.isEmpty(extension) ? "" : extension);
    }

    public static long getFileSize(File file) {
        FileInputStream fis = null;
        long mSize = 0;
        if (file == null || !file.exists()) {
            return mSize;
        }
        try {
            fis = new FileInputStream(file);
            // The size is whatever available() reports on a freshly opened stream; a null or
            // missing file or an IOException leaves it at 0.
            mSize = fis.available();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return mSize;
    }

    public static File getInternalDataDir(final Context ctx) {
        File targetDir = null;
        boolean externalStorageEmulated = false;
        try {
            externalStorageEmulated = FileUtils$_lancet.com_ss_android_ugc_live_lancet_BinderSyncLancet_isExternalStorageEmulated();
        } catch (Throwable e) {
        }
        // Emulated storage uses the app-private directory from getDir. Otherwise a mounted,
        // writable card gives Android/data/<package>/seiren, and with neither the method returns
        // null before creating anything.
        if (externalStorageEmulated) {
            targetDir = ctx.getDir("seiren", Context.MODE_PRIVATE);
        } else if (isSdcardAvailable() && isSdcardWritable()) {
            targetDir = new File(FileUtils$_lancet.com_ss_android_ugc_live_lancet_BinderSyncLancet_getExternalStorageDirectory().getPath() + "/Android/data/" + ctx.getPackageName() + File.separator + "seiren");
        } else {
            return null;
        }
        ensureDirExists(targetDir);
        return targetDir;
    }

    public static void copyFileUsingStream(File source, File dest) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(source);
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read signals the end of the stream, creating or
            // overwriting dest. IOException propagates after the finally block tries to close the
            // opened streams.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } finally {
            if (is != null) {
                is.close();
            }
            if (os != null) {
                os.close();
            }
        }
    }

    public static String getRandomFilePathWithSample(String sampleFilePath, String defaultExtension) {
        String extension = getExtensionName(sampleFilePath);
        // A sample with no usable extension falls back to defaultExtension, e.g. "clip" with
        // ".mp4" gives "<uuid>.mp4" in the video directory.
        if (TextUtils.isEmpty(extension)) {
            extension = defaultExtension;
        }
        File videoDir = FileUtils.getVideoInternalDir();
        return new File(videoDir, getRandomFileName(extension)).getAbsolutePath();
    }

    public static void zip(String[] files, String zipFile) throws IOException {
        final int buffer = 1024;
        BufferedInputStream originInputStream = null;
        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
        try {
            int count;
            byte data[] = new byte[buffer];

            for (int i = 0; i < files.length; i++) {
                FileInputStream fi = new FileInputStream(files[i]);
                originInputStream = new BufferedInputStream(fi, buffer);
                try {
                    // Entries are named by the text after the last "/", so folders are dropped and
                    // a path without "/" is used whole. Two inputs sharing a base name make
                    // putNextEntry throw a ZipException.
                    ZipEntry entry = new ZipEntry(files[i].substring(files[i].lastIndexOf("/") + 1));
                    zipOutputStream.putNextEntry(entry);

                    while ((count = originInputStream.read(data, 0, buffer)) != -1) {
                        zipOutputStream.write(data, 0, count);
                    }
                } finally {
                    originInputStream.close();
                    fi.close();
                }
            }
        } finally {
            zipOutputStream.close();
        }
    }

    public static void copyFileFromAssets(Context context, String fileName, String toPath) {
        File file = new File(toPath);
        file.mkdirs();
        // toPath and fileName are simply concatenated, so toPath needs a trailing separator:
        // "/data/x/" plus "a.png" gives "/data/x/a.png". Any failure is swallowed.
        String name = toPath + fileName;
        try {
            InputStream is = context.getAssets().open(fileName);
            FileOutputStream fos = new FileOutputStream(new File(name));
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            is.close();
            fos.close();
        } catch (Exception e) {

        }
    }
}
