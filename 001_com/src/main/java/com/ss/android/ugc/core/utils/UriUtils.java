/*
 * Reads query parameters with fallbacks, splits a url into host and path, and maps file, content
 * and document uris to a filesystem path. Each method returns its fallback or null instead of
 * throwing. formatUri tries the document providers first, then plain content uris, then file uris,
 * and each provider path ends in getDataColumn's query of the _data column.
 */
package com.ss.android.ugc.core.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

public final class UriUtils {

    private UriUtils() {
    }

    /** The query parameter, or defaultValue when it is missing or the uri has no query. */
    public static String optString(Uri uri, String key, String defaultValue) {
        if (uri == null) {
            return defaultValue;
        }
        try {
            // getQueryParameter throws for opaque uris such as "mailto:x", and the catch turns
            // that into defaultValue.
            String value = uri.getQueryParameter(key);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** The query parameter as a number, or defaultValue when it is missing or not a number. */
    public static int optInteger(Uri uri, String key, int defaultValue) {
        String value = optString(uri, key, null);
        // A missing or empty parameter gives defaultValue without trying to parse it.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Surrounding spaces are dropped, so " 42 " gives 42; "4.2" or a value beyond the int
            // range throws NumberFormatException and gives defaultValue.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Host and path of the url, each "" when absent: {host, path}. */
    public static String[] getHostAndPath(String url) {
        // The array always has two elements, so callers can index both without checks.
        String[] result = {"", ""};
        if (TextUtils.isEmpty(url)) {
            return result;
        }
        try {
            Uri uri = Uri.parse(url);
            result[0] = uri.getHost() == null ? "" : uri.getHost();
            result[1] = uri.getPath() == null ? "" : uri.getPath();
        } catch (Exception ignored) {
        }
        return result;
    }

    /** The file path behind a file, content or document uri, or null when there is none. */
    public static String formatUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            // isDocumentUri only exists from API 19, so older systems skip straight to the scheme
            // checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
                String authority = uri.getAuthority();
                // A document id such as "image:42" splits into {"image", "42"}: the type or volume
                // first, then the id or relative path.
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                if ("com.android.externalstorage.documents".equals(authority)) {
                    // Only the primary volume is resolved, "primary:DCIM/a.jpg" becoming the
                    // external storage directory plus "/DCIM/a.jpg"; any other volume gives null.
                    return "primary".equalsIgnoreCase(parts[0]) && parts.length > 1
                            ? Environment.getExternalStorageDirectory() + "/" + parts[1] : null;
                }
                if ("com.android.providers.downloads.documents".equals(authority)) {
                    // The last part must be numeric; otherwise parseLong throws and the outer
                    // catch returns null.
                    Uri content = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(parts[parts.length - 1]));
                    return getDataColumn(context, content, null, null);
                }
                if ("com.android.providers.media.documents".equals(authority) && parts.length > 1) {
                    Uri table;
                    if ("image".equals(parts[0])) {
                        table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(parts[0])) {
                        table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(parts[0])) {
                        table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        return null;
                    }
                    // The media row is picked by its _id, e.g. "42" from "image:42".
                    return getDataColumn(context, table, "_id=?", new String[]{parts[1]});
                }
                return null;
            }
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                return getDataColumn(context, uri, null, null);
            }
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        } catch (Exception ignored) {
        }
        // Schemes other than content and file, or any failure above, end here.
        return null;
    }

    /**
     * Returns the _data column of the first matching row; try-with-resources closes the cursor,
     * and a null cursor, no rows or a failed query all give null.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
