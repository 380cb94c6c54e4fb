/*
 * Static helpers around Android's MediaStore and local files, each taking its Context and
 * ContentResolver from GraphFacade.depends().context(). The lookup methods for path, MIME type,
 * size and the latest MP4 run a small projection query and read the first row. Saving goes through
 * trySaveImageToDCIM or trySaveVideoToDCIM, which choose by isBelowAndroidQ. On Android P and
 * lower, or when the source path is empty, saveToDCIM copies the file into public DCIM and asks
 * the media scanner to index it. On Android Q and later, saveMedia inserts a MediaStore row and
 * writes the bytes through its file descriptor.
 */
package com.ss.android.ugc.core.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.io.IOUtils;
import com.ss.android.ugc.live.basegraph.GraphFacade;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class MediaStoreHelper {
    /**
     * Lazily computed; null means isBelowAndroidQ has not run yet.
     */
    private static Boolean sBelowAndroidQ;
    private static String sAppName;

    public static boolean isBelowAndroidQ() {
        if (sBelowAndroidQ == null) {
            // Android P is API 28 and Q is 29, so true means the device runs P or older.
            sBelowAndroidQ = android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
        }
        return sBelowAndroidQ;
    }

    private static String getAppName() {
        // Recomputed whenever the cached label is null or empty.
        if (TextUtils.isEmpty(sAppName)) {
            Context context = GraphFacade.depends().context();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            sAppName = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
        }
        return sAppName;
    }

    /**
     * Returns the content Uri and display name of the video/mp4 row with the highest _ID, or null
     * when storage read permission is missing, the query throws or returns no cursor, or no such
     * video exists.
     */
    public static Pair<Uri, String> getInfoIfLatestVideoProvidedByUs()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ContextCompat.checkSelfPermission(GraphFacade.depends().context(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            return null;
        }

        ContentResolver contentResolver = GraphFacade.depends().context().getContentResolver();
        Cursor cursor;
        try {
            // Appending LIMIT 1 to the DESC sort order keeps only the row with the largest _ID.
            cursor = contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.MediaColumns.DISPLAY_NAME},
                    MediaStore.MediaColumns.MIME_TYPE + " =?",
                    new String[]{"video/mp4"},
                    MediaStore.Video.Media._ID + " DESC LIMIT 1");
            if (cursor == null) {
                // unknown error
                return null;
            }
        } catch (Throwable throwable) {
            return null;
        }
        if (cursor.getCount() < 1) {
            // no video found
            cursor.close();
            return null;
        } else {
            cursor.moveToFirst();

            int idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int displayNameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);

            String id = cursor.getString(idColumn);
            String displayName = cursor.getString(displayNameColumn);

            cursor.close();

            // For example, id "42" gives the collection Uri with "/42" appended, which getId turns
            // back into 42.
            Uri contentUri = Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + id);

            return new Pair<>(contentUri, displayName);
        }
    }

    /**
     * Parses the last path segment as an int, so ".../media/42" gives 42. A non-numeric segment
     * gives 0, and a Uri with no path segments throws IndexOutOfBoundsException.
     */
    public static int getId(Uri mediaUri) {
        List<String> pathSeg = mediaUri.getPathSegments();
        String id = pathSeg.get(pathSeg.size() - 1);
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException ignored) {
            // ignored
        }
        return 0;
    }

    public static boolean isContentUri(Uri uri) {
        return uri != null && uri.getScheme() != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
    }

    /**
     * An existing plain file at the path is deleted first, and false is returned if that delete
     * fails. Otherwise the result is whether the directory exists or could be created with its
     * parents.
     */
    private static boolean ensureDirExists(File dirFile) {
        if (dirFile.exists()) {
            if (!dirFile.isDirectory() && !dirFile.delete()) {
                return false;
            }
        }
        return dirFile.exists() || dirFile.mkdirs();
    }

    /**
     * The first element alone decides the form of all entries: content Uris become their full
     * string, while all others become only their path. A null or empty list gives an empty array.
     */
    public static String[] getAutoStringArray(List<Uri> uris) {
        if (uris == null || uris.isEmpty()) {
            return new String[]{};
        }
        int size = uris.size();
        String[] strings = new String[size];
        boolean isContentUri = isContentUri(uris);
        for (int i = 0; i < size; i++) {
            Uri uri = uris.get(i);
            if (isContentUri) {
                strings[i] = uri.toString();
            } else {
                strings[i] = uri.getPath();
            }
        }
        return strings;
    }

    public static File getTempImageDirFile() {
        return getTempDir("Images");
    }

    public static File getTempVideoDirFile() {
        return getTempDir("Videos");
    }

    /**
     * For a path that does not exist, returns the text after the last separator, so "a/b/c.jpg"
     * gives "c.jpg" and "/" gives "/" itself because its split is empty. For an existing path, a
     * directory gives null and a file gives its name.
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File imageFile = new File(path);
        if (!imageFile.exists()) {
            if (path.contains(File.separator)) {
                String[] strings = path.split(File.separator);
                if (strings.length < 1) {
                    return path;
                }
                return strings[strings.length - 1];
            }
            return path;
        }
        if (!imageFile.exists() || imageFile.isDirectory()) {
            return null;
        }
        return imageFile.getName();
    }

    /**
     * Reads the DATA column of the first row and gives null only when the query returns no cursor.
     * An empty result therefore fails when the column is read.
     */
    public static String getFilePath(Uri mediaUri) {
        Cursor cursor = GraphFacade.depends().context().getContentResolver().query(mediaUri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
            cursor.close();
        }
        return path;
    }

    /**
     * Same first-row query as getFilePath, but for the MIME_TYPE column.
     */
    public static String getMime(Uri mediaUri) {
        Cursor cursor = GraphFacade.depends().context().getContentResolver().query(mediaUri, new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null);
        String path = null;
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
            cursor.close();
        }
        return path;
    }

    public static String getSuffix(Uri mediaUri) {
        if (!isContentUri(mediaUri)) {
            String[] nums = mediaUri.toString().split(".");
            return nums.length < 1 ? ".jpg" : nums[nums.length - 1];
        }
        // For a content Uri the suffix comes from the stored MIME type, and null comes back when
        // there is none or the type is not one of the six mapped by getSuffix(String).
        String mime = getMime(mediaUri);
        if (mime == null) {
            return null;
        }
        return getSuffix(mime);
    }

    /**
     * Only the first element is checked, matching how getAutoStringArray treats the whole list.
     */
    public static boolean isContentUri(List<Uri> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            return false;
        }
        return isContentUri(imageList.get(0));
    }

    public static boolean isFileExists(String path) {
        if (path == null || path.length() < 1) {
            return false;
        }
        // Strings starting with "content" are treated as content Uris and count as existing only
        // when MediaStore reports a size above 0. Anything else is checked as a file path.
        if (path.startsWith(ContentResolver.SCHEME_CONTENT)) {
            return getFileSizeOfUri(GraphFacade.depends().context().getContentResolver(), Uri.parse(path)) > 0;
        } else {
            return IOUtils.exists(path);
        }
    }

    public static boolean deleteMedia(Uri mediaUri) {
        // On Android Q and later this returns false without touching anything.
        if (!isBelowAndroidQ()) {
            // ignore delete by content uri on Android Q+
            return false;
        }
        // Below Q, the row's DATA column gives a filesystem path, and the file at that path is
        // deleted directly.
        Cursor cursor = GraphFacade.depends().context().getContentResolver().query(mediaUri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return false;
        }
        int column_index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return new File(path).delete();
    }

    private static File getTempDir(String dstDirName) {
        // Prefers the app's external cache directory. When that is unavailable it uses
        // MediaFileLocator.getMediaFile() plus "/livestream/cache", and either base gets
        // dstDirName appended as a child directory.
        File cacheDir = GraphFacade.depends().context().getExternalCacheDir();
        String cacheDirPath;
        if (cacheDir == null) {
            File file = new File(MediaFileLocator.getMediaFile() + "/livestream/cache");
            cacheDirPath = file.getAbsolutePath();
        } else {
            cacheDirPath = cacheDir.getAbsolutePath();
        }
        String targetDirPath = cacheDirPath + "/" + dstDirName;
        File dstDir = new File(targetDirPath);
        if (!ensureDirExists(dstDir)) {
        }
        return dstDir;
    }

    /**
     * Maps six MIME types to a dotted suffix, for example "image/png" to ".png", and returns null
     * for anything else. A null mime would throw in the switch, which is why getSuffix(Uri) checks
     * for null first.
     */
    public static String getSuffix(String mime) {
        switch (mime) {
            case "image/jpeg":
                return ".jpg";
            case "image/png":
                return ".png";
            case "image/gif":
                return ".gif";
            case "image/webp":
                return ".webp";
            case "image/heif":
                return ".heif";
            case "video/mp4":
                return ".mp4";
        }
        return null;
    }

    /**
     * Copies the Uri's content to dstFilePath and returns fileChannelCopy's result, or false if
     * either side cannot be opened. The cast requires the resolver to hand back a FileInputStream.
     */
    public static boolean copySystemMedia(Uri mediaUri, String dstFilePath) {
        ContentResolver contentResolver = GraphFacade.depends().context().getContentResolver();
        try {
            return StorageFileUtils.fileChannelCopy(
                    (FileInputStream) contentResolver.openInputStream(mediaUri),
                    new FileOutputStream(dstFilePath));
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns 0 when the query gives no cursor, which isFileExists reads as "does not exist".
     */
    public static long getFileSizeOfUri(ContentResolver contentResolver, Uri uri) {
        Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.MediaColumns.SIZE}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        int sizeColumn = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
        cursor.moveToFirst();
        long size = cursor.getLong(sizeColumn);
        cursor.close();
        return size;
    }

    /**
     * saveAudio, saveImage and saveVideo differ only in the MediaStore collection Uri that the new
     * row is inserted into.
     */
    public static  Uri saveAudio(String filePath, String displayName, String mimeType) throws Exception {
        return saveMedia(filePath, displayName, mimeType, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    }

    public static Uri saveImage(String filePath, String displayName, String mimeType) throws Exception {
        return saveMedia(filePath, displayName, mimeType, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public static Uri saveVideo(String filePath, String displayName, String mimeType) throws Exception {
        return saveMedia(filePath, displayName, mimeType, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Both two-argument-less overloads save under the DCIM subdirectory "Camera".
     */
    public static Uri trySaveImageToDCIM(String filePath, String displayName, String mimeType) throws Exception {
        return trySaveImageToDCIM(filePath, displayName, mimeType, "Camera");
    }

    public static Uri trySaveVideoToDCIM(String filePath, String displayName, String mimeType) throws Exception {
        return trySaveVideoToDCIM(filePath, displayName, mimeType, "Camera");
    }

    /**
     * For id 7 and suffix ".mp4", the result is "hs_7.mp4", or "hs_7_" plus the current epoch
     * milliseconds and then ".mp4" when includeTimeStamp is true.
     */
    public static String getDisplayNameForVideo(long id, boolean includeTimeStamp, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append("hs_").append(id);
        if (includeTimeStamp) {
            sb.append("_").append(System.currentTimeMillis());
        }
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Builds the target as the public DCIM path, optionally plus "/subDir", plus "/displayName".
     * It throws when the directory cannot be made or the copy fails.
     */
    private static Uri saveToDCIM(String srcPath, String displayName, String subDir) throws Exception {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String dirPath = file.getAbsolutePath();
        if (!TextUtils.isEmpty(subDir)) {
            dirPath = dirPath + "/" + subDir;
        }
        if (!ensureDirExists(new File(dirPath))) {
            throw new Exception("can not create target dirs");
        }
        String targetPath = dirPath + "/" + displayName;
        if (!StorageFileUtils.fileChannelCopy(srcPath, targetPath)) {
            throw new Exception("file copy failed: " + srcPath);
        }
        // Asks the system media scanner to index the new file so other apps can see it in the
        // gallery. There is no completion callback, so the method returns before indexing
        // finishes.
        MediaScannerConnection.scanFile(GraphFacade.depends().context(), new String[]{ targetPath }, null, null);
        // The result is a file Uri, unlike saveMedia, which returns a content Uri.
        return Uri.fromFile(new File(targetPath));
    }

    /**
     * The branch decides which arguments matter: subDir is used only by the DCIM copy path (P and
     * lower, or an empty srcPath), and mimeType only by the MediaStore path on Q and later.
     */
    public static Uri trySaveImageToDCIM(String srcPath, String displayName, String mimeType, String subDir) throws Exception {
        if (TextUtils.isEmpty(srcPath) || isBelowAndroidQ()) {
            return saveToDCIM(srcPath, displayName, subDir);
        } else {
            return saveImage(srcPath, displayName, mimeType);
        }
    }

    public static Uri trySaveVideoToDCIM(String srcPath, String displayName, String mimeType, String subDir) throws Exception {
        if (TextUtils.isEmpty(srcPath) || isBelowAndroidQ()) {
            return saveToDCIM(srcPath, displayName, subDir);
        } else {
            return saveVideo(srcPath, displayName, mimeType);
        }
    }

    /**
     * Creates the MediaStore row first, then opens it read-write and streams srcFilePath into it.
     * The new row's content Uri is returned.
     */
    public static Uri saveMedia(
            String srcFilePath,
            String displayName,
            String mimeType,
            Uri relativeUri
    ) throws Exception {
        ContentResolver contentResolver = GraphFacade.depends().context().getContentResolver();

        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

        // A null insert result is turned into an exception so callers never receive a null Uri.
        Uri uri = contentResolver.insert(relativeUri, values);
        if (uri == null) {
            throw new Exception("ContentResolver returns null Uri");
        }
        ParcelFileDescriptor fd = null;
        try {
            fd = contentResolver.openFileDescriptor(uri, "rw");
            if (fd == null) {
                throw new Exception("openFileDescriptor failed");
            }
            StorageFileUtils.fileChannelCopy(new FileInputStream(srcFilePath), new FileOutputStream(fd.getFileDescriptor()));
        } finally {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return uri;
    }
}
