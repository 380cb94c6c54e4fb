/*
 * Storage helpers for the video editor: they check the external storage state and free space,
 * build per-type working directories under ShortVideoConfig.sDir, and build UUID-named file paths
 * in the "video" directory. The rest measure, delete, copy and zip files and copy assets out.
 * Every path builder goes through getEditInternalTypeDir, which returns null unless external
 * storage is both available and writable. Most methods swallow I/O failures and report them as 0,
 * null or a silent no-op, so callers must check results rather than catch exceptions.
 */
package com.ss.android.ugc.live.tools.utils;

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

public class StorageFileUtils {

    public static File getVideoInternalDir() {
        return getEditInternalTypeDir("video");
    }

    /**
     * Writable means the state is exactly MEDIA_MOUNTED; a read-only mount or a query that throws
     * both count as not writable.
     */
    public static boolean isSdcardWritable() {
        boolean result = false;
        try {
            result = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * A read-only mount also counts as available. If the state query throws, s stays null and both
     * equals checks are false, so the result is false.
     */
    public static boolean isSdcardAvailable() {
        boolean result = false;
        String s = null;
        try {
            s = Environment.getExternalStorageState();
        } catch (Exception e) {
        }
        result = Environment.MEDIA_MOUNTED.equals(s) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(s);
        return result;
    }

    static boolean isExternalStorageEmulated() {
        return Environment.isExternalStorageEmulated();
    }

    @SuppressWarnings("deprecation")
    public static long getSDAvailableSize() {
        long result = 0;
        try {
            if (isSdcardAvailable()) {
                File filePath = LancetSyncHelper.getSyncFile();
                StatFs statFs = new StatFs(filePath.getPath());

                if (Build.VERSION.SDK_INT >= 18) {
                    result = statFs.getAvailableBytes();
                } else {
                    // Both factors are widened to long before multiplying, so 1,000,000 blocks of
                    // 4096 bytes gives 4,096,000,000 rather than wrapping as int arithmetic would.
                    long blockCount = ((long) statFs.getAvailableBlocks());
                    long blockSize = ((long) statFs.getBlockSize());
                    result = blockCount * blockSize;
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }


    /**
     * Delegates to getFileSize(File) and turns any exception, such as from a null path, into 0.
     */
    public static long getFileSize(String path) {
        long fileSize = 0;
        try {
            fileSize = getFileSize(new File(path));
        } catch (Exception e) {
        }
        return fileSize;
    }


    /**
     * Walks depth first and removes only non-directory entries, so directories are emptied but
     * left in place; a path that does not exist is ignored.
     */
    public static void deleteFile(File dir) {
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            for (int i = 0; i < children.length; i++) {
                deleteFile(children[i]);
            }
        } else if (dir.exists()) {
            dir.delete();
        }
    }

    /**
     * The result of mkdirs is not used; success is judged by exists() afterwards, so this also
     * returns true when the path already exists, even as a plain file.
     */
    public static boolean ensureDirExists(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.exists();
    }

    public static boolean ensureDirExists(String dir) {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile.exists();
    }

    /**
     * Returns the named subdirectory of ShortVideoConfig.sDir and creates it on demand, or null
     * when external storage is not mounted writable.
     */
    public static File getEditInternalTypeDir(String edit) {
        File out = null;
        if (isSdcardAvailable() && isSdcardWritable()) {
            out = new File(ShortVideoConfig.sDir, edit);
            ensureDirExists(out);
        }
        return out;
    }

    /**
     * When the directory is null, java.io.File treats the name as a path on its own, so the result
     * is then resolved against the process working directory. The suffix is appended as given, so
     * it must carry its own dot.
     */
    public static String getRandomFilePath(String suffix) {
        return new File(getEditInternalTypeDir("video"), getRandomFileName(suffix)).getAbsolutePath();
    }

    /**
     * Reuses the original's extension, dot included: "/a/clip.mp4" gives "<uuid>.mp4" in the video
     * directory, and a name with no extension gives a bare UUID.
     */
    public static String getRandomFilePathWithSample(String originalPath) {
        String editType = "video";
        String ext = getExtensionName(originalPath);
        File result = new File(getEditInternalTypeDir(editType), getRandomFileName(ext));
        return result.getAbsolutePath();
    }

    public static String getRandomFilePathWithSample(String originalPath, String defaultSuffix) {
        String editType = "video";
        String ext = getExtensionName(originalPath);
        // defaultSuffix is used only when the original has no usable extension, and it is appended
        // as given, so it must carry its own dot.
        if (TextUtils.isEmpty(ext)) {
            ext = defaultSuffix;
        }
        File result = new File(getEditInternalTypeDir(editType), getRandomFileName(ext));
        return result.getAbsolutePath();
    }

    /**
     * 获取文件名的后缀
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // The dot must exist and must not be the last character: "a.b.mp4" gives ".mp4", while
            // "clip." and "clip" both give "".
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot);
            }
        }

        return "";
    }

    /**
     * 随机文件名
     */
    public static String getRandomFileName(String sample) {
        // A random UUID string is 36 characters, so names are unique in practice without checking
        // the directory first.
        String randomFileName = UUID.randomUUID().toString();
        if (TextUtils.isEmpty(sample)) {
            sample = "";
        }
        return randomFileName + sample;
    }

    /**
     * Returns 0 for a null or missing file and when opening or querying the stream fails; the
     * stream is closed in every case.
     */
    public static long getFileSize(File file) {
        long fileSize = 0;

        if (file != null && file.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                fileSize = inputStream.available();
            } catch (FileNotFoundException e) {
                fileSize = 0;
            } catch (IOException e) {
                fileSize = 0;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ignored) {

                }
            }
        }

        return fileSize;
    }

    public static File getInternalDataDir(Context context) {
        File dataDir = null;
        // When LancetSyncHelper.isSyncBinderChecked() is true, the app-private "seiren" directory
        // from Context.getDir is used. Otherwise, the "seiren" directory under
        // Android/data/<package> on the sync volume is used, and only if external storage is
        // writable.
        if (LancetSyncHelper.isSyncBinderChecked()) {
            dataDir = context.getDir("seiren", Context.MODE_PRIVATE);
        } else if (isSdcardAvailable() && isSdcardWritable()) {
            File filePath = LancetSyncHelper.getSyncFile();
            dataDir = new File(filePath.getPath() + "/Android/" + "data" + "/" + context.getPackageName() + File
                    .separator + "seiren");
        }

        if (dataDir == null) {
            return null;
        }

        ensureDirExists(dataDir);

        return dataDir;
    }

    /**
     * Copies in 1 KB chunks and creates or overwrites dest. Open and read failures propagate to
     * the caller after the streams that were opened are closed.
     */
    public static void copyFileUsingStream(File source, File dest) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(source);
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;
            // A read of 0 bytes also ends the loop, along with end of stream (-1).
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


    /**
     * @param files    需要压缩的文件路径集合
     * @param fileName 压缩文件名保存的路径
     * @throws IOException
     */
    public static void zip(String files[], String fileName) throws IOException {

        // Creates or truncates the archive first, so a failure on a later input still leaves a
        // partial zip file at fileName.
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(fileName)));
        try {
            byte data[] = new byte[1024];
            for (int i = 0; i < files.length; i++) {
                FileInputStream fi = new FileInputStream(files[i]);
                BufferedInputStream origin = new BufferedInputStream(fi, 1024);
                try {
                    // The entry name is the text after the last '/', so two inputs with the same
                    // base name produce a duplicate entry, and ZipOutputStream.putNextEntry
                    // rejects that with a ZipException.
                    ZipEntry entry = new ZipEntry(files[i].substring(files[i].lastIndexOf("/") + 1));
                    out.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, 1024)) != -1) {
                        out.write(data, 0, count);
                    }
                } finally {
                    origin.close();
                }
            }
        } finally {
            // Closing the stream finishes the archive by writing its central directory; without
            // this step the zip is unreadable.
            out.close();
        }
    }


    //拷贝文件到指定位置
    public static void copyFileFromAssets(Context context, String fileName, String path) {
        // The target is path + fileName with no separator added, so path must end with '/'. Any
        // failure while copying is swallowed.
        File file = new File(path);
        file.mkdirs();
        String targetPath = path + fileName;
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(new File(targetPath));
            int byteCount;
            byte[] buffer = new byte[1024];
            while ((byteCount = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, byteCount);
            }
            fileOutputStream.flush();
            inputStream.close();
            fileOutputStream.close();

        } catch (Exception e) {

        }
    }
}
