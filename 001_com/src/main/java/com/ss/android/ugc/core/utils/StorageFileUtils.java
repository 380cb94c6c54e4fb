/*
 * Builds, creates and looks up the app's storage directories, and supplies static helpers to copy,
 * move, delete, measure, hash, unzip and read or write files. External paths are built on the
 * storage root from SyncBinderHelper.getFileSync(). Getters guarded by isSdcardAvailable() and
 * isSdcardWritable() return null when storage is not mounted read-write; otherwise they build a
 * path, call ensureDirExists and return it. Named dirs sit under the "livestream" app dir, cache
 * dirs under Android/data/<package>/cache, and edit dirs under a data dir chosen by the build
 * channel. Every method but unZipFolder catches its IOExceptions and reports failure as false,
 * null, 0 or an empty string.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.live.basegraph.GraphFacade;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Holds no instance state. The only locking is on the class itself, in writeToFile.
 */
public class StorageFileUtils {

    /**
     * Storage must be both mounted and writable; a read-only mount returns null, even though
     * isSdcardAvailable alone accepts it.
     */
    public static File getExternalCacheDir(Context context) {
        if (isSdcardAvailable() && isSdcardWritable()) {
            File dir = new File(SyncBinderHelper.getFileSync().getPath() + "/" + "Android/data/" + context.getPackageName() + "/cache");
            ensureDirExists(dir);
            return dir;
        } else {
            return null;
        }
    }

    /**
     * Builds the same path as getExternalCacheDir but skips the storage checks and does not create
     * the directory.
     */
    public static String getExternalCachePath(Context context) {
        return SyncBinderHelper.getFileSync().getPath() + "/" + "Android/data/" + context.getPackageName() + "/cache";
    }

    /**
     * A null parent falls back to getExternalAppDir(). An empty or null name returns null without
     * touching the disk.
     */
    public static File getExternalOtherDir(File parent, String name) {
        if (isSdcardAvailable() && isSdcardWritable() && !StringUtils.isEmpty(name)) {
            File dir = new File(parent == null ? getExternalAppDir() : parent, name);
            ensureDirExists(dir);
            return dir;
        } else {
            return null;
        }
    }

    /**
     * Shared by the video, picture, qrcode, groupQrcode and audio getters. Each name becomes a
     * child of the "livestream" app dir.
     */
    private static File getExternalNamedDir(String name) {
        if (isSdcardAvailable() && isSdcardWritable()) {
            File dir = new File(getExternalAppDir(), name);
            ensureDirExists(dir);
            return dir;
        } else {
            return null;
        }
    }

    /**
     * Path-only form of getExternalAppDir. No mount check is made and nothing is created.
     */
    public static String getExternalAppPath() {
        return SyncBinderHelper.getFileSync().getPath() + "/livestream";
    }

    public static File getExternalAppDir() {
        if (isSdcardAvailable() && isSdcardWritable()) {
            // Calls ensureDirExists on every call, so the dir is recreated if it was deleted
            // between calls.
            File dir = new File(SyncBinderHelper.getFileSync().getPath() + "/" + "livestream");
            ensureDirExists(dir);
            return dir;
        } else {
            return null;
        }
    }

    public static File getExternalTempDir() {
        if (isSdcardAvailable() && isSdcardWritable()) {
            // Calls getExternalAppDir again, which creates the parent before the "temp" child is
            // made.
            File dir = new File(getExternalAppDir(), "temp");
            ensureDirExists(dir);
            return dir;
        } else {
            return null;
        }
    }

    public static File getExternalVideoDir() {
        return getExternalNamedDir("video");
    }

    public static File getExternalPictureDir() {
        return getExternalNamedDir("picture");
    }

    public static File getExternalQrcodeDir() {
        return getExternalNamedDir("qrcode");
    }

    public static File getExternalGroupQrcodeDir() {
        return getExternalNamedDir("groupQrcode");
    }

    public static File getExternalAudioDir() {
        if (isSdcardAvailable() && isSdcardWritable()) {
            // Builds the path only to inspect it. The directory is created later by
            // getExternalNamedDir.
            File audioDir = new File(getExternalAppDir(), "audio");
            // Clear the audio directory once it holds more than five entries
            if (audioDir.exists() && audioDir.isDirectory()) {
                File[] files = audioDir.listFiles();
                if (files != null && files.length > 5) {
                    // removeDir deletes the files but leaves the directory tree in place. For
                    // example, six entries trigger the cleanup and five do not.
                    removeDir(audioDir);
                }
            }

            // Goes back through getExternalNamedDir, so the audio directory exists on return even
            // if it was missing.
            return getExternalNamedDir("audio");
        } else {
            return null;
        }
    }

    public static File getExternalSkinDir() {
        // Resolves to "skin" under the internal files dir of ResourceUtils.getContext(), not under
        // external storage, and has no mount check.
        return getInternalAppDirWithType("skin", ResourceUtils.getContext());
    }

    public static boolean isSdcardAvailable() {
        String state = null;

        try {
            // An exception here leaves state null, and the storage then counts as unavailable.
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
        }

        // Accepts both read-write and read-only mounts. Callers that write must also call
        // isSdcardWritable.
        return "mounted".equals(state) || "mounted_ro".equals(state);
    }

    public static File getInternalDataDir(Context context) {
        boolean emulated = false;

        try {
            // Any Throwable from SyncBinderHelper.isAvailableSafely() counts as false, and the
            // external paths below are used instead.
            emulated = SyncBinderHelper.isAvailableSafely();
        } catch (Throwable e) {
        }

        File dir;
        // When the flag is true, context.getFilesDir() is used. Otherwise the path is the storage
        // root plus Android/data/<package>/VideoEdit, falling back to a fixed "/sdcard/" root when
        // getFileSync() returns null.
        if (emulated) {
            dir = context.getFilesDir();
        } else if (SyncBinderHelper.getFileSync() != null) {
            dir = new File(SyncBinderHelper.getFileSync().getPath() + "/" + "Android/data/" + context.getPackageName() + File.separator + "VideoEdit");
        } else {
            dir = new File("/sdcard/" + "Android/data/" + context.getPackageName() + File.separator + "VideoEdit");
        }

        // The result is returned even when the directory could not be created; only the creation
        // attempt is made.
        ensureDirExists(dir);
        return dir;
    }

    public static File getOutDataDir(Context context) {
        if (isSdcardAvailable() && isSdcardWritable()) {
            // The same VideoEdit path as the external branch of getInternalDataDir, but guarded by
            // the mount checks and returning null when they fail.
            File dir = new File(SyncBinderHelper.getFileSync().getPath() + "/" + "Android/data/" + context.getPackageName() + "/VideoEdit");
            ensureDirExists(dir);
            return dir;
        } else {
            return null;
        }
    }

    public static File getExternalPictureCacheDir(Context context) {
        return getExternalCacheTypeDir("picture", context);
    }

    public static File getExternalVideoCacheDir(Context context) {
        return getExternalCacheTypeDir("video", context);
    }

    public static File getExternalVideoCacheDownloadDir(Context context) {
        return getExternalCacheTypeDir("video_cache_download", context);
    }

    public static File getExternalFeedCacheDir(Context context) {
        return getExternalCacheTypeDir("feed", context);
    }

    public static File getExternalBeautyDir(Context context) {
        return getEditExternalTypeDir("beauty", context);
    }

    public static File getExternalCaptionDir(Context context) {
        return getEditExternalTypeDir("caption", context);
    }

    public static File getExternalEffectModelDir(Context context) {
        return getEditExternalTypeDir("effectmodel", context);
    }

    public static File getExternalFilterDir(Context context) {
        return getEditExternalTypeDir("filter", context);
    }

    public static File getExternalModelDir(Context context) {
        return getEditExternalTypeDir("models", context);
    }

    public static File getExternalMusicDir(Context context) {
        return getEditExternalTypeDir("edit_music", context);
    }

    public static File getExternalQingyanBeautyDir(Context context) {
        return getEditExternalTypeDir("qingyan_beauty", context);
    }

    public static File getExternalQingyanMakeupDir(Context context) {
        return getEditExternalTypeDir("qingyan_makeup", context);
    }

    public static File getExternalQingyanReshapeDir(Context context) {
        return getEditExternalTypeDir("qingyan_reshape", context);
    }

    public static File getExternalResharpDir(Context context) {
        return getEditExternalTypeDir("resharp", context);
    }

    public static File getExternalSdkLogDir(Context context) {
        return getEditExternalTypeDir("sdklog", context);
    }

    public static File getExternalSdkLogUploadDir(Context context) {
        return getEditExternalTypeDir("sdklog_upload", context);
    }

    public static File getExternalTmpDir(Context context) {
        return getEditExternalTypeDir("video_tmp", context);
    }

    public static File getExternalStickerDir(Context context) {
        return getEditExternalTypeDir("sticker", context);
    }

    public static File getSegmentRootDir(Context context) {
        return getEditExternalTypeDir("segment_draft", context);
    }

    /**
     * The type dir is a child of getExternalCacheDir. For example, "feed" becomes
     * <root>/Android/data/<package>/cache/feed.
     */
    public static File getExternalCacheTypeDir(String type, Context context) {
        if (isSdcardAvailable() && isSdcardWritable()) {
            File dir = new File(getExternalCacheDir(context), type);
            ensureDirExists(dir);
            return dir;
        } else {
            return null;
        }
    }

    public static File getEditExternalTypeDir(String type, Context context) {
        // The "local_test" channel keeps edit data in the outer data dir
        File baseDir = TextUtils.equals(GraphFacade.depends().appContext().getChannel(), "local_test") ? getOutDataDir(context) : getInternalDataDir(context);
        // The base dir is created by its getter before this child is built, so ensureDirExists
        // here only needs to make the last level.
        File dir = new File(baseDir, type);
        ensureDirExists(dir);
        return dir;
    }

    public static String getEidtAbsoluteExternalDir(String type, Context context) {
        // Appends "/" so callers can concatenate a file name straight onto the result. Calling it
        // creates the directory as a side effect.
        return getEditExternalTypeDir(type, context).getAbsolutePath() + "/";
    }

    public static File getInternalCacheDir(Context context) {
        // Returns null when the cache directory can neither be found nor created.
        File dir = new File(context.getCacheDir().getPath());
        return ensureDirExists(dir) ? dir : null;
    }

    public static File getInternalAppDir(Context context) {
        // Returns null when the context has no files dir, and also when the directory cannot be
        // created.
        if (context.getFilesDir() != null) {
            File dir = new File(context.getFilesDir().getPath());
            return ensureDirExists(dir) ? dir : null;
        } else {
            return null;
        }
    }

    public static File getInternalAppDirWithType(String type, Context context) {
        // If getInternalAppDir returns null, java.io.File treats the null parent as absent and the
        // type becomes a relative path.
        File dir = new File(getInternalAppDir(context), type);
        return ensureDirExists(dir) ? dir : null;
    }

    public static String getTmpDirSDK21(Context context) {
        // Only the string is built; the "tmp" subfolder is not created. It relies on
        // getExternalCacheDir returning non-null.
        return getExternalCacheDir(context).getAbsolutePath() + "/tmp/";
    }

    public static String getCurrentWallPaperFilePath(Context context) {
        // Returns "" rather than null when the context or its files dir is missing, so callers get
        // a string path either way.
        return context != null && context.getFilesDir() != null ? context.getFilesDir().getAbsolutePath() + File.separator + "current_wall_paper.mp4" : "";
    }

    static boolean isExternalStorageEmulated() {
        return Environment.isExternalStorageEmulated();
    }

    /**
     * The external storage root. SyncBinderHelper calls it under its binder lock when that is on.
     */
    static File getFileFixed() {
        return Environment.getExternalStorageDirectory();
    }

    public static boolean isSdcardWritable() {
        boolean writable = false;

        try {
            // Only "mounted" counts as writable; "mounted_ro" and any exception both give false.
            writable = "mounted".equals(Environment.getExternalStorageState());
        } catch (Exception e) {
        }

        return writable;
    }

    /**
     * Swallows every exception from close so that cleanup in finally blocks cannot mask the
     * earlier result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Overwrites the file at path and always closes input, even on failure, so the caller gives up
     * ownership of the stream. Returns true only after the whole stream was written and flushed.
     */
    public static boolean writeStreamToFile(InputStream input, String path) {
        boolean success = false;
        File file = new File(path);
        OutputStream output = null;

        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            // Stops as soon as read returns 0 or -1. For a non-empty buffer InputStream.read
            // blocks until it has data, so 0 does not occur before the end.
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            output.flush();
            success = true;
        } catch (IOException e) {
        } finally {
            try {
                input.close();
            } catch (IOException e) {
            }

            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }

        return success;
    }

    public static boolean checkFileExists(String path) {
        // A null or empty path returns false without a filesystem check.
        return TextUtils.isEmpty(path) ? false : (new File(path)).exists();
    }

    public static void ensureDirExists(String path) {
        // A null path is ignored. The File overload would throw on null.
        if (path != null) {
            ensureDirExists(new File(path));
        }

    }

    /**
     * Returns whether something exists at the path after the attempt. That includes a plain file,
     * so true does not prove it is a directory.
     */
    public static boolean ensureDirExists(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir.exists();
    }

    public static File getFaceModulePath(Context context) {
        // Builds the model file path under the "models" edit dir. It does not check whether the
        // file is there.
        return new File(getExternalModelDir(context).getAbsolutePath() + File.separator + "facemodel" + File.separator + "face_track_3.0.0.model");
    }

    public static File getDownloadedFile(String path) {
        File file = new File(path);
        // A missing file gives null, so callers can test the result instead of calling exists.
        if (!file.exists()) {
            file = null;
        }

        return file;
    }

    /**
     * Order of preference: an existing external type dir, then an existing internal one, then a
     * new external one if storage is writable (falling back to internal if that fails), and
     * otherwise internal.
     */
    public static File getSaveDir(String type, Context context) {
        File dir;
        if (checkTypeExternalDirIsExist(type)) {
            dir = getExternalNamedDir(type);
        } else if (checkTypeInternalDirIsExist(type, context)) {
            dir = getInternalAppDirWithType(type, context);
        } else if (isSdcardAvailable() && isSdcardWritable()) {
            dir = getExternalNamedDir(type);
            if (dir == null) {
                dir = getInternalAppDirWithType(type, context);
            }
        } else {
            dir = getInternalAppDirWithType(type, context);
        }

        return dir;
    }

    public static boolean checkTypeExternalDirIsExist(String type) {
        // getExternalAppDir creates the app dir as a side effect, so this check can create
        // "livestream" even when it returns false.
        return (new File(getExternalAppDir(), type)).exists();
    }

    public static boolean checkTypeInternalDirIsExist(String type, Context context) {
        return (new File(getInternalAppDir(context), type)).exists();
    }

    public static void removeDir(File dir) {
        // A null exception list removes every file below dir.
        removeDirExcept(dir, null);
    }

    public static void removeDirExcept(File dir, List<String> exceptPaths) {
        // A non-directory argument is ignored. Directories themselves, dir included, are emptied
        // but never deleted.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length != 0) {
                for (File child : files) {
                    // Exceptions are matched by absolute path against direct children only. Deeper
                    // levels recurse through removeDir and get no exceptions.
                    if (Lists.isEmpty(exceptPaths) || !exceptPaths.contains(child.getAbsolutePath())) {
                        if (child.isDirectory()) {
                            removeDir(child);
                        } else {
                            child.delete();
                        }
                    }
                }
            }
        }

    }

    public static void updateMediaStore(String path) {
        // Declared final because the anonymous scan listener below captures it.
        final Context context = ResourceUtils.getContext();
        // API 19 and up scan the single file, then rebroadcast a scan intent with the content URI
        // the scanner returned.
        if (Build.VERSION.SDK_INT >= 19) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String scannedPath, Uri uri) {
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    IntentDataHelper.setData(intent, uri);
                    context.sendBroadcast(intent);
                }
            });
        } else {
            // Older releases instead broadcast MEDIA_MOUNTED for the parent directory, which
            // rescans that folder.
            String parent = new File(path).getParent();
            File parentDir = new File(parent);
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(parentDir.getAbsoluteFile())));
        }
    }

    public static String calculateMD5(File file) {
        MessageDigest digest;
        try {
            // Returns null if the MD5 digest or the file is unavailable, and "" if reading fails
            // partway.
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        InputStream stream;
        try {
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }

        byte[] buffer = new byte[8192];
        String result;
        try {
            int read;
            while ((read = stream.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            // BigInteger drops leading zero bytes, so "%32s" left-pads to 32 chars and the spaces
            // become zeros. For example, a digest whose first byte is 0x0a prints 31 hex digits
            // and gains one leading "0".
            result = String.format("%32s", (new BigInteger(1, digest.digest())).toString(16)).replace(' ', '0');
        } catch (IOException e) {
            result = "";
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }

        return result;
    }

    public static boolean removeFile(String path) {
        boolean removed = false;
        // Deletion requires external storage to be writable, even for paths that are not on it.
        // The file must exist and be writable, and the delete must succeed.
        if (isSdcardWritable() && !TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.canWrite() && file.delete()) {
                removed = true;
            }
        }

        return removed;
    }

    public static long getDirSize(String path) {
        long size = 0L;
        // Returns 0 when storage is not writable, when the path is empty, or when it is not a
        // directory.
        if (isSdcardWritable() && !TextUtils.isEmpty(path)) {
            File dir = new File(path);
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    // Adds file lengths and recurses into subdirectories. For example, a 10-byte
                    // file plus a subfolder holding a 5-byte file gives 15.
                    for (File child : files) {
                        if (child.isFile()) {
                            size += child.length();
                        } else if (child.isDirectory()) {
                            size += getDirSize(child.getAbsolutePath());
                        }
                    }
                }
            }
        }

        return size;
    }

    public static boolean renameFile(String srcPath, String destPath) {
        boolean renamed = false;
        if (!TextUtils.isEmpty(srcPath) && !TextUtils.isEmpty(destPath)) {
            File src = new File(srcPath);
            File dest = new File(destPath);
            // renameTo gives false when the move fails, for instance between filesystems, and
            // callers then need a copy.
            if (src.exists() && src.renameTo(dest)) {
                renamed = true;
            }
        }

        return renamed;
    }

    public static boolean renameFileConfirmTry(String srcPath, String destPath) {
        // A missing source returns false at once, without trying any copy.
        if (!checkFileExists(srcPath)) {
            return false;
        }

        boolean success = renameFile(srcPath, destPath);

        // Fall back to channel copies, then to a plain stream copy
        for (int attempt = 0; attempt < 3 && !success; attempt++, success = fileChannelCopy(srcPath, destPath)) {
        }

        if (!success) {
            // The stream copy is the last fallback, used only when the rename and all three
            // channel copies failed.
            success = copyFileByStream(srcPath, destPath);
        }

        return success;
    }

    private static boolean copyFileByStream(String srcPath, String destPath) {
        boolean success = true;
        File src = new File(srcPath);
        File dest = new File(destPath);
        // A missing source gives false. An existing destination is left untouched and counts as
        // success.
        if (!src.exists()) {
            success = false;
        } else if (!dest.exists()) {
            InputStream input = null;
            OutputStream output = null;

            try {
                input = new FileInputStream(src);
                output = new FileOutputStream(dest);
                byte[] buffer = new byte[4096];
                int read;
                while ((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } catch (IOException e) {
                success = false;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                    }
                }

                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        return success;
    }

    public static boolean fileChannelCopy(String srcPath, String destPath) {
        boolean success = false;
        // Nothing is copied unless external storage is mounted writable, whatever the two paths
        // point at.
        if (isSdcardWritable()) {
            FileInputStream input = null;
            FileOutputStream output = null;
            FileChannel inChannel = null;
            FileChannel outChannel = null;

            try {
                input = new FileInputStream(srcPath);
                output = new FileOutputStream(destPath);
                inChannel = input.getChannel();
                outChannel = output.getChannel();
                // Copies from position 0 through the source size in one transferTo call. An
                // IOException anywhere leaves success false.
                inChannel.transferTo(0L, inChannel.size(), outChannel);
                success = true;
            } catch (IOException e) {
            } finally {
                // All four closes share one try, so an exception from an earlier close skips the
                // later ones.
                try {
                    if (input != null) {
                        input.close();
                    }

                    if (inChannel != null) {
                        inChannel.close();
                    }

                    if (output != null) {
                        output.close();
                    }

                    if (outChannel != null) {
                        outChannel.close();
                    }
                } catch (IOException e) {
                }
            }
        }

        return success;
    }

    public static void unZipFolder(String zipPath, String destDir) throws IOException {
        // Opens the archive before checking any entry. Missing files and canonical-path failures
        // propagate as IOException.
        ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
        String canonicalDest = new File(destDir).getCanonicalPath();

        ZipEntry entry;
        while ((entry = zipStream.getNextEntry()) != null) {
            String name = entry.getName();
            File target = new File(destDir + File.separator + name);
            // Reject entries that would land outside the destination directory
            String canonicalTarget = target.getCanonicalPath();
            // The target must equal the destination or start with it plus a separator. For
            // example, with destDir "/data/out" the entry "../x" resolves to "/data/x" and is
            // rejected, and "/data/out2/x" cannot pass as a prefix match.
            if (!canonicalTarget.equals(canonicalDest) && !canonicalTarget.startsWith(canonicalDest + File.separator)) {
                // The stream is closed before throwing, so a rejected archive does not leave the
                // file open.
                zipStream.close();
                throw new IOException("Illegal zip entry: " + name);
            }

            if (entry.isDirectory()) {
                target.mkdirs();
            } else {
                // An existing file is replaced. The parent dirs are created only when the target
                // was absent, because an existing target already has its parent.
                if (target.exists()) {
                    target.delete();
                } else {
                    target.getParentFile().mkdirs();
                }

                target.createNewFile();
                BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(target));

                int read;
                byte[] buffer;
                // The loop copies the current entry; ZipInputStream.read returns -1 at the end of
                // each entry, not at the end of the archive.
                for (buffer = new byte[2048]; (read = zipStream.read(buffer)) != -1; output.write(buffer, 0, read)) {
                }

                output.flush();
                output.close();
            }
        }

        zipStream.close();
    }

    public static void clearCache(Context context) {
        // Empties the external cache dir and the "huoshan/cache" edit dir; the directories
        // themselves are kept.
        removeDir(getExternalCacheDir(context));
        removeDir(new File(getEidtAbsoluteExternalDir("huoshan/cache", context)));
    }

    public static void clearDir2LimitedSize(long limitSize, String dirPath, String keepNamePart) {
        if (isSdcardWritable() && !TextUtils.isEmpty(dirPath)) {
            File dir = new File(dirPath);
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    // Works only on direct children and does nothing unless the total recursive
                    // size is above limitSize.
                    long dirSize = getDirSize(dirPath);
                    if (dirSize > limitSize) {
                        // Oldest files first
                        Arrays.sort(files, new Comparator<File>() {
                            @Override
                            public int compare(File first, File second) {
                                long firstModified = first.lastModified();
                                long secondModified = second.lastModified();
                                // Sorts by modification time, oldest first, so the oldest files
                                // are deleted first.
                                return firstModified < secondModified ? -1 : firstModified == secondModified ? 0 : 1;
                            }
                        });
                        for (File child : files) {
                            long length = child.length();
                            // A file is deleted only when keepNamePart is non-empty and the name
                            // does not contain it. With an empty keepNamePart nothing is removed.
                            if (!TextUtils.isEmpty(keepNamePart) && !child.getName().contains(keepNamePart) && child.delete()) {
                                // Only successful deletes reduce the running size. For example,
                                // with limit 100 and size 150, deleting a 60-byte file brings it
                                // to 90 and the method returns.
                                dirSize -= length;
                            }
                            if (dirSize <= limitSize) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    public static long getCacheSize(Context context) {
        File cacheDir = getExternalCacheDir(context);
        // Returns 0 when the external cache dir is unavailable. Otherwise it adds the
        // "huoshan/cache" edit dir, which getEidtAbsoluteExternalDir also creates.
        return cacheDir == null ? 0L : getDirSize(cacheDir.getAbsolutePath()) + getDirSize(getEidtAbsoluteExternalDir("huoshan/cache", context));
    }

    public static long getFileSize(File file) {
        long size = 0L;
        if (file != null && file.exists()) {
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(file);
                // Uses available() on a fresh stream as the size, and 0 for a null, missing or
                // unreadable file.
                size = stream.available();
            } catch (IOException e) {
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        return size;
    }

    public static long getFileSize(String path) {
        long size = 0L;

        try {
            // Any exception, including a null path, gives 0.
            size = getFileSize(new File(path));
        } catch (Exception e) {
        }

        return size;
    }

    public static boolean fileChannelCopy(FileInputStream input, FileOutputStream output) {
        boolean success = false;
        // When storage is not writable the streams are returned untouched; otherwise this method
        // closes both, so the caller gives up ownership.
        if (isSdcardWritable()) {
            FileChannel inChannel = null;
            FileChannel outChannel = null;

            try {
                inChannel = input.getChannel();
                outChannel = output.getChannel();
                inChannel.transferTo(0L, inChannel.size(), outChannel);
                success = true;
            } catch (IOException e) {
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }

                    if (inChannel != null) {
                        inChannel.close();
                    }

                    if (output != null) {
                        output.close();
                    }

                    if (outChannel != null) {
                        outChannel.close();
                    }
                } catch (IOException e) {
                }
            }
        }

        return success;
    }

    private static boolean copyStream(InputStream input, OutputStream output) {
        boolean success = false;
        byte[] buffer = new byte[8192];

        try {
            int read;
            // Unlike writeStreamToFile, the loop ends only on -1. Both streams are closed whatever
            // the outcome.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
            success = true;
        } catch (Exception e) {
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }

        return success;
    }

    private static boolean copyAssetToFile(Context context, String assetName, File target) {
        AssetManager assets = context.getAssets();
        boolean copied = false;

        try {
            // assets.open runs before the FileOutputStream is created, so a missing asset leaves
            // no empty target file behind.
            copied = copyStream(assets.open(assetName), new FileOutputStream(target));
        } catch (IOException e) {
        }

        return copied;
    }

    public static String copyFromAsset(Context context, String assetName, String destDir) {
        String result = null;
        File dir = new File(destDir);
        if (dir.exists() || dir.mkdirs()) {
            File target = new File(dir.getAbsoluteFile() + "/" + assetName);
            // An existing target file is returned as-is, without comparing it to the asset.
            // Returns null if the dir cannot be made or the copy fails.
            if (target.exists()) {
                result = target.getAbsolutePath();
            } else if (copyAssetToFile(context, assetName, target)) {
                result = target.getAbsolutePath();
            }
        }

        return result;
    }

    public static boolean copyFile(String srcPath, String destPath) {
        if (!TextUtils.isEmpty(srcPath) && !TextUtils.isEmpty(destPath)) {
            File src = new File(srcPath);
            if (src.exists()) {
                // The destination and its parent dirs are created first, so the channel copy can
                // open the path.
                createFile(destPath, true);
                return fileChannelCopy(srcPath, destPath);
            }
        }

        return false;
    }

    public static boolean copyFile(FileDescriptor descriptor, String destPath) {
        if (descriptor != null && !TextUtils.isEmpty(destPath)) {
            // Creates the destination and its parent dirs before copying from the descriptor.
            createFile(destPath, true);
            return fileChannelCopy(descriptor, destPath);
        } else {
            return false;
        }
    }

    public static boolean fileChannelCopy(FileDescriptor descriptor, String destPath) {
        boolean success = false;
        if (isSdcardWritable()) {
            try {
                // The new streams are handed over to the stream overload, which closes them.
                success = fileChannelCopy(new FileInputStream(descriptor), new FileOutputStream(destPath));
            } catch (FileNotFoundException e) {
            }
        }

        return success;
    }

    public static File createFile(String path, boolean isFile) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                // With isFile false the path is made as a directory tree. Either way the File is
                // returned, even if creation failed; only an empty path gives null.
                if (!isFile) {
                    file.mkdirs();
                } else {
                    try {
                        File parent = file.getParentFile();
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }

                        file.createNewFile();
                    } catch (IOException e) {
                    }
                }
            }

            return file;
        } else {
            return null;
        }
    }

    public static boolean writeFile(String path, String content) {
        boolean success = true;
        // An empty content or path counts as success without writing. Otherwise the file is
        // overwritten, not appended.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(path)) {
            try {
                FileWriter writer = new FileWriter(path, false);
                writer.write(content);
                writer.flush();
                writer.close();
            } catch (Exception e) {
                success = false;
            }
        }

        return success;
    }

    public static String readFromFile(File file) {
        String content = "";
        if (checkFileExists(file.getPath())) {
            FileReader fileReader = null;
            BufferedReader reader = null;

            try {
                fileReader = new FileReader(file);
                reader = new BufferedReader(fileReader);

                String line;
                // readLine strips line breaks, so the lines are joined without separators. For
                // example, "a\nb" reads back as "ab". A missing file gives "".
                while ((line = reader.readLine()) != null) {
                    content = content + line;
                }
            } catch (Exception e) {
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                    }
                }

                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        return content;
    }

    public static boolean checkFileBySize(String path, long size) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // True only for an existing regular file whose length matches exactly.
            if (file.exists() && !file.isDirectory() && file.length() == size) {
                return true;
            }
        }

        return false;
    }

    /**
     * Synchronized on the class, so concurrent calls write one at a time. Each call replaces the
     * file's whole content, encoded with the platform default charset.
     */
    public static synchronized void writeToFile(String content, File file) {
        if (!file.exists()) {
            createFile(file.getPath(), true);
        }

        FileOutputStream stream = null;

        try {
            stream = new FileOutputStream(file);
            stream.write(content.getBytes());
        } catch (Exception e) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }

        }

    }

    public static String getCacheSize(String unit, Context context) {
        long cacheSize = getCacheSize(context);
        DecimalFormat format = new DecimalFormat("#.00");
        double size = 0.0D;
        // Any unit other than "unit_mb" or "unit_kb" leaves size at 0.0.
        if (unit.equals("unit_mb")) {
            size = (double) cacheSize / 1048576.0D;
        } else if (unit.equals("unit_kb")) {
            size = (double) cacheSize / 1024.0D;
        }

        String formatted = format.format(size);
        // "#.00" prints no leading zero below one. For example, 524288 bytes in "unit_mb" is 0.5,
        // formatted ".50", and returned as "0.50".
        return formatted != null && formatted.startsWith(".") ? "0" + formatted : formatted;
    }

    public static String getExternalPicturePath(String name) {
        File pictureDir = getExternalPictureDir();
        String path;
        if (pictureDir == null) {
            path = null;
        } else {
            // The name becomes a subdirectory of the picture dir, returned with a trailing
            // separator. It is null without a picture dir and "" if the directory cannot be
            // created.
            File file = new File(pictureDir, name);
            if (file == null) {
                path = "";
            } else {
                path = file.getPath() + File.separator;
                if (!ensureDirExists(new File(path))) {
                    path = "";
                }
            }
        }

        return path;
    }

    public static long getSDAvailableSize() {
        long size = 0L;

        try {
            if (isSdcardAvailable()) {
                File storageDir = SyncBinderHelper.getFileSync();
                StatFs statFs = new StatFs(storageDir.getPath());
                // API 18 and up report free bytes directly. Older releases multiply available
                // blocks by block size as longs. Any error or unavailable storage gives 0.
                if (Build.VERSION.SDK_INT >= 18) {
                    size = statFs.getAvailableBytes();
                } else {
                    long availableBlocks = statFs.getAvailableBlocks();
                    size = statFs.getBlockSize() * availableBlocks;
                }
            }
        } catch (Exception e) {
        }

        return size;
    }

    public static File getVideoSavedPathDir() {
        File dir = null;
        try {
            // DCIM/Camera under the storage root. The File is returned even if mkdirs fails; only
            // an exception leaves it null.
            String path = SyncBinderHelper.getFileSync().getPath() + "/DCIM/Camera";
            dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
        }

        return dir;
    }

    public static void close(ParcelFileDescriptor descriptor) {
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (Exception e) {
            }
        }

    }

    public static void saveImageToGallery(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        String name = file.getName();
        try {
            // A failed insert is ignored, and the scan broadcast below is sent either way.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e) {
        }
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                Uri.parse("file://" + absolutePath)));
    }

    public static String combineFilePath(String first, String second) {
        // Plain concatenation with no separator added, and null or empty parts become "". For
        // example, "a/" and "b" give "a/b", but "a" and "b" give "ab".
        return new StringBuilder().append(TextUtils.isEmpty(first) ? "" : first).append(TextUtils.isEmpty(second) ? "" : second).toString();
    }
}
