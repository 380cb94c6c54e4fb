/*
 * Maps content, document and file URIs to file paths, and reads query values as strings, ints or
 * booleans with fallbacks. formatUri picks a strategy by URI kind, and most strategies end in
 * getDataColumn. That method queries the _data column, reads only the first row and closes its
 * cursor.
 */
package com.bytedance.android.live.core.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.Set;

public class UriUtils {
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static Uri removeQueryParameter(Uri uri, String str) {
        if (uri == null) {
            return null;
        }
        // getQueryParameterNames yields each distinct name once. Repeated parameters therefore
        // keep only their first value, because getQueryParameter returns the first.
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (queryParameterNames == null) {
            return uri;
        }
        Uri.Builder clearQuery = uri.buildUpon().clearQuery();
        for (String str2 : queryParameterNames) {
            if (!str2.equals(str)) {
                clearQuery.appendQueryParameter(str2, uri.getQueryParameter(str2));
            }
        }
        return clearQuery.build();
    }

    public static String formatUri(Context context, Uri uri) {
        String str = null;
        // Document URIs are checked only on API 19 and up. Other URIs fall to the content and file
        // branches below.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            Uri uri2;
            if (isExternalStorageDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // An id such as "primary:DCIM/a.jpg" becomes the external storage directory plus
                // "/DCIM/a.jpg". Ids for other volumes leave the result null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    str = StorageUtils.getExternalStorageDir() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // The document id is parsed as a long and appended to the public downloads URI. A
                // non-numeric id throws NumberFormatException out of this method.
                str = getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), null, null);
            } else if (isMediaDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String str2 = split[0];
                if ("image".equals(str2)) {
                    uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(str2)) {
                    uri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    uri2 = "audio".equals(str2) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                }
                // An id such as "image:42" queries the images table for the row with _id 42.
                str = getDataColumn(context, uri2, "_id=?", new String[]{split[1]});
            }
            return str;
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
                // Google Photos URIs return their last path segment directly, without a query.
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        } else {
            return null;
        }
    }

    public static int optInteger(Uri uri, String str, int i) {
        String optString = optString(uri, str, null);
        try {
            // A missing or non-numeric value makes parseInt throw, so the default is kept. For
            // example, "12" gives 12 and "x" gives i.
            i = Integer.parseInt(optString);
        } catch (Exception unused) {
        }
        return i;
    }

    public static String optString(Uri uri, String str, String str2) {
        try {
            try {
                // An absent parameter passes null to decode, which throws. The raw null is then
                // returned, so str2 is used only if reading the parameter itself throws.
                return URLDecoder.decode(uri.getQueryParameter(str), "UTF-8");
            } catch (Exception unused) {
                return uri.getQueryParameter(str);
            }
        } catch (Exception unused2) {
            return str2;
        }
    }

    public static boolean optBoolean(Uri uri, String str, boolean z) {
        String optString = optString(uri, str, null);
        if (TextUtils.isEmpty(optString)) {
            return z;
        }
        // Only the exact strings "1" and "true" give true. "TRUE", "yes" and "0" give false, and
        // an absent or empty value gives the default.
        if ("1".equals(optString) || "true".equals(optString)) {
            return true;
        }
        return false;
    }

    public static String getDataColumn(Context context, Uri uri, String str, String[] strArr) {
        Cursor query = null;
        String[] strArr2 = new String[]{"_data"};
        try {
            // A null selection and null args match all rows.
            query = context.getContentResolver().query(uri, strArr2, str, strArr, null);
            if (query == null) {
                return null;
            } else if (query.moveToFirst()) {
                // If the cursor has no _data column, getColumnIndexOrThrow throws, and the finally
                // block still closes the cursor.
                return query.getString(query.getColumnIndexOrThrow("_data"));
            } else {
                return null;
            }
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }
}
