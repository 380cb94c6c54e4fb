/*
 * Provides helpers for file names, storage-state checks, recursive copy and delete, and small text
 * reads. Random names are a UUID plus a suffix. copySDCardSoFileToInternal wipes the private
 * veso_root directory and then fills it from the external one with copyDirectiory and copyFile.
 * The deleteDirectory overloads recurse through subdirectories and delete files, except those kept
 * by an include list or an exclude path. They then try to remove the directory itself and report
 * only that last result.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ToolFileUtil {
    private ToolFileUtil() {
    }

    public static String getRandomMp3FileName() {
        return getRandomFileName(".mp3");
    }

    public static String getRandomMp4FileName() {
        return getRandomFileName(".mp4");
    }

    public static String getRandomPngName() {
        return getRandomFileName(".png");
    }


    public static String getRandomWavFileName() {
        return getRandomFileName(".wav");
    }

    public static boolean isSdcardWritable() {
        boolean writable = false;

        try {
            // "mounted" is the value of Environment.MEDIA_MOUNTED; any exception counts as not
            // writable.
            writable = "mounted".equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            // storage state unavailable
        }

        return writable;
    }

    public static String getRandomPathName() {
        // Returns a UUID plus a trailing slash, for use as a directory segment.
        String path = UUID.randomUUID().toString() + "/";
        return path;
    }

    public static boolean isSdcardAvailable() {
        String state = null;

        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            // storage state unavailable
        }

        // Read-only media ("mounted_ro") counts as available, though isSdcardWritable reports it
        // as not writable.
        return "mounted".equals(state) || "mounted_ro".equals(state);
    }


    public static void copySDCardSoFileToInternal() throws IOException {
        // The external directory sits under the storage root. getDir creates the private one,
        // which the platform names with an app_ prefix.
        String externalSoDir = ToolFileUtilLancet.getExternalStorageDirectory().getAbsolutePath() + "/veso_root";
        String internalSoDir = EnvUtils.context().getDir("veso_root", Context.MODE_PRIVATE).getAbsolutePath();
        // Removing the internal directory first means files missing from the source don't survive
        // the copy. The external directory is ensured before copyDirectiory lists it.
        EnvUtils.fileOperation().removeDir(new File(internalSoDir));
        EnvUtils.fileOperation().ensureDirExists(internalSoDir);
        EnvUtils.fileOperation().ensureDirExists(externalSoDir);
        copyDirectiory(externalSoDir, internalSoDir);

    }


    public static boolean deleteDirectory(String path) {
        // An empty include list deletes every file; null passed to the two-argument overload would
        // instead keep every file.
        return deleteDirectory(path, new ArrayList<String>());
    }

    public static boolean ensureDirExists(File path) {
        if (!path.exists()) {
            path.mkdirs();
        }

        // Returns whether the path exists after trying mkdirs, so a path that already existed
        // gives true.
        return path.exists();
    }

    public static boolean ensureDirExists(String path) {
        return path == null ? false : ensureDirExists(new File(path));
    }

    public static int getFragCount(String fristVideoName) {
        // The suffix is appended with no separator, e.g. "/a/b" looks in "/a/bsegments". Every
        // entry whose name contains "frag" counts, directories included.
        String dirPath = fristVideoName + "segments";
        File file = new File(dirPath);
        if (!file.exists()){
            return 0;
        }
        int mSize = 0;
        File[] files = file.listFiles();
        for (File file1 : files) {
            if (file1.getName().contains("frag")) {
                ++mSize;
            }
        }
        return mSize;
    }

    /**
     * 生成UUID文件名,并拼接后缀名
     */
    private static String getRandomFileName(String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(UUID.randomUUID().toString());

        // A null or empty suffix yields just the UUID.
        if (TextUtils.isEmpty(suffix)) {
            suffix = "";
        }

        sb.append(suffix);
        return sb.toString();
    }


    public static String readTxtToString(String path) {
        BufferedReader reader;
        StringBuilder sb = new StringBuilder();
        try {
            reader = new BufferedReader(new FileReader(new File(path)));
            String tempString;
            while ((tempString = reader.readLine()) != null) {
                // Each line gets "\n", so non-empty output ends with a newline. On an exception
                // the text read so far is returned, so a missing file gives an empty string.
                sb.append(tempString).append("\n");
            }
            reader.close();
        } catch (Exception e) {
            // return what has been read so far
        }
        return sb.toString();
    }


    public static File getInternalDataFile(Context context, String fileName) {
        // Returns a directory, not a file; getDir creates it if needed.
        File dir = context.getDir(fileName, Context.MODE_PRIVATE);
        return dir;
    }

    public static void copyFile(File sourceFile, File dstFile) throws IOException {
        FileInputStream fis = new FileInputStream(sourceFile);
        // Overwrites dstFile, copying in 1024-byte chunks through a buffered output stream.
        FileOutputStream fos = new FileOutputStream(dstFile);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        byte[] buffer = new byte[1024];
        int i = -1;
        while ((i = fis.read(buffer)) != -1) {
            bos.write(buffer, 0, i);
        }
        bos.close();
        fis.close();
    }

    /**
     * 获取外部存储数据
     * 结构SDcad/Android/obb/packag name/fileName
     *
     * @param context
     * @param fileName
     * @return
     */
    public static File getOutDataFile(Context context, String fileName) {
        File dataFile = null;
        // Returns null unless storage is mounted and writable. fileName is appended to whichever
        // base directory is chosen.
        if (isSdcardAvailable() && isSdcardWritable()) {
            File obb = context.getObbDir();
            if (obb == null) {
                obb = new File("/sdcard/Android/obb/" + context.getPackageName() + "/" + fileName);
            }
            dataFile = new File(obb.getPath() + "/" + fileName);
        }
        return dataFile;
    }

    public static boolean deleteDirectory(String path, List<String> includePaths) {
        boolean flag = false;
        if (!TextUtils.isEmpty(path)) {
            File dir = new File(path);
            if (dir.exists()) {
                File[] files = dir.listFiles();
                int length = files.length;

                for (int i = 0; i < length; ++i) {
                    File file = files[i];
                    // files listed in includePaths are kept
                    if (file.isFile() && includePaths != null && !includePaths.contains(file.getAbsolutePath())) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        deleteDirectory(file.getAbsolutePath(), includePaths);
                    }
                }

                // This fails when kept files remain, so false can come back even though other
                // files were deleted.
                flag = dir.delete();
            }
        }
        return flag;
    }

    public static void copyDirectiory(String sourceDir, String targetDir) throws IOException {
        // An empty targetDir copies nothing. Each level runs mkdirs on its target, copies files
        // under the same names and recurses into subdirectories.
        if (!TextUtils.isEmpty(targetDir)) {
            (new File(targetDir)).mkdirs();
            File[] source = (new File(sourceDir)).listFiles();

            for (int i = 0; i < source.length; ++i) {
                if (source[i].isFile()) {

                    File target = source[i];
                    File sourceFile = new File(targetDir + File.separator + target.getName());
                    copyFile(target, sourceFile);
                }

                if (source[i].isDirectory()) {
                    String dir1 = sourceDir + File.separator + source[i].getName();
                    String dir2 = targetDir + File.separator + source[i].getName();
                    copyDirectiory(dir1, dir2);
                }
            }
        }
    }

    public static boolean deleteDirectory(String path, String excludePath) {
        boolean flag = false;
        if (!TextUtils.isEmpty(path)) {
            // Every call, each recursive one included, logs its stack trace and path under
            // SYNTHESIS before deleting.
            AlogSubmitter.INSTANCE.submitAlog("SYNTHESIS", AlogSubmitter.INSTANCE.getStackTraceToString(new Throwable().getStackTrace()));
            AlogSubmitter.INSTANCE.submitAlog("SYNTHESIS", "delete path: " + path);
            File dir = new File(path);
            if (dir.exists()) {
                File[] files = dir.listFiles();
                int length = files.length;

                for (int i = 0; i < length; ++i) {
                    File file = files[i];
                    // Only a file whose absolute path equals excludePath is kept; a directory is
                    // always recursed into and then removed if empty.
                    if (!file.isFile() || file.getAbsolutePath().equals(excludePath)) {
                        if (file.isDirectory()) {
                            deleteDirectory(file.getAbsolutePath(), excludePath);
                        }
                    } else {
                        // Deleted .mp3 files are also logged under DRAFT.
                        if (file.getName().endsWith(".mp3")) {
                            AlogSubmitter.INSTANCE.submitAlog("DRAFT", "===========delete music file: " + file.getAbsolutePath());
                        }
                        file.delete();
                    }
                }

                flag = dir.delete();
            }
        }
        return flag;
    }

}
