/*
 * Builds Uris for local files. For a path it gives a MediaStore video content Uri, found by query
 * or created by insert. For a File it gives a file Uri or a FileProvider content Uri, depending on
 * API level. setIntentDataAndType puts the Uri on an Intent through IntentUriTypeUtils and adds
 * the matching grant flags on Android N and later.
 */
package com.ss.android.ugc.core.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.ss.android.ugc.live.basegraph.GraphFacade;

import java.io.File;

public class FileUriUtils {
    public static Uri getUriForFile(String videoPath) {
        // Stays null when the query or the insert throws, since every Throwable is swallowed; a
        // query that throws also skips the insert.
        Uri uri = null;
        try {
            //查询获取uri
            uri = queryVideoUriByPath(videoPath,  GraphFacade.depends().context());
            //如果没有则自己创建
            if (uri == null) {
                ContentValues values = new ContentValues(4);
                // MediaStore DATE_ADDED is counted in seconds, so the milliseconds are divided by
                // 1000.
                long current = System.currentTimeMillis() / 1000;
                values.put(MediaStore.Video.Media.DATE_ADDED, current);
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.DATA, videoPath);
                ContentResolver contentResolver = GraphFacade.depends().context().getContentResolver();
                uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
        } catch (Throwable ignore) {
        }
        return uri;
    }

    /**
     * 生成文件的Uri，Nougat以上兼容
     */
    public static Uri getUriForFile(Context context, File f) {
        // From API 24, file Uris passed to other apps raise FileUriExposedException, so a content
        // Uri is used there.
        return Build.VERSION.SDK_INT >= 24 ? getFileProviderUri(context, f) : Uri.fromFile(f);
    }

    /**
     * 生成FileProvider Uri
     */
    private static Uri getFileProviderUri(Context context, File f) {
        // FileProvider.getUriForFile throws IllegalArgumentException when no provider under this
        // authority covers the file's directory.
        String authority = context.getPackageName() + ".AndroidN.FileProvider";
        return FileProvider.getUriForFile(context, authority, f);
    }

    /**
     * 根据视频路径，查询相应的Uri，查询不到返回null
     * @param path  视频的绝对路径
     * @return Uri  A uri points to the video file, may be null
     */
    private static Uri queryVideoUriByPath(String path, Context context) {
        Cursor cursor = null;
        String[] selectionArgs = new String[]{path};
        String[] projections = {MediaStore.Video.Media._ID};
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projections, MediaStore.Video.Media.DATA + "=?", selectionArgs, null);
            // An empty result means the path is not indexed; otherwise the row id is appended to
            // the collection Uri to form the item's Uri.
            if (cursor.getCount() <= 0) {
                return null;
            }
            cursor.moveToFirst();
            String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, id);
        } finally {
            // The cursor is closed on every exit, including the early null return.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentUriTypeUtils.setDataAndTypeCompat(intent, getUriForFile(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            IntentUriTypeUtils.setDataAndTypeCompat(intent, Uri.fromFile(file), type);
        }
    }
}
