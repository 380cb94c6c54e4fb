/*
 * Builds album folder lists and paged image lists from the external MediaStore image table, and
 * decodes downsampled bitmaps from files or content URIs. getFolderInfo counts per bucket in SQL
 * through a GROUP BY passed in the selection, while getFolderInfoForQ reads one row per JPEG or
 * PNG image, plus HEIF on API 28 and later, and counts in a map. Both reserve index 0 for an
 * all-images entry with id all_piv_id, which buildMediaFilter treats like an empty id, so
 * getLocalImages then pages through every non-GIF image instead of one bucket.
 */
package com.ss.android.ugc.live.tools.album.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.live.shortvideo.model.FolderInfo;
import com.ss.android.ugc.live.shortvideo.model.LocalImage;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreHelper2 {
    /**
     * For bucket id 123 this gives mime_type not like ? and bucket_id=? with %gif% and 123; for
     * null, empty or all_piv_id only the GIF exclusion remains.
     */
    private static Pair<String, String[]> buildMediaFilter(String bucketId) {
        if (!TextUtils.isEmpty(bucketId) && !bucketId.equals("all_piv_id")) {
            return new Pair<>("mime_type not like ?" + " and bucket_id=?",
                    new String[]{"%gif%", bucketId});
        }
        return new Pair<>("mime_type not like ?", new String[]{"%gif%"});
    }

    /**
     * Returns the all-images entry at index 0, then one entry per bucket, newest-added image
     * first. With no image rows the list holds only the blank placeholder, which is never filled.
     */
    public static List<FolderInfo> getFolderInfo(Context context) {
        List<FolderInfo> foldersInfo = new ArrayList();
        foldersInfo.add(new FolderInfo());
        int allImgsCount = 0;
        // The selection closes the WHERE clause early so the query groups rows by bucket
        Cursor cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_id", "bucket_display_name", "COUNT(*) AS calls_count", "MAX(_id) AS calls_id", "MAX(datetaken) AS calls_taken",}, "0 = 0) GROUP BY (" + "bucket_id", null, "calls_id DESC");
        while (cur != null && cur.moveToNext()) {
            int folderIdColumn = cur.getColumnIndexOrThrow("bucket_id");
            int folderNameColumn = cur.getColumnIndexOrThrow("bucket_display_name");
            int folderImgsColumn = cur.getColumnIndexOrThrow("calls_count");
            int newestImgIdColumn = cur.getColumnIndexOrThrow("calls_id");
            int newestImgDateColumn = cur.getColumnIndexOrThrow("calls_taken");
            FolderInfo folderInfo = new FolderInfo();
            folderInfo.setId(cur.getString(folderIdColumn));
            folderInfo.setName(cur.getString(folderNameColumn));
            folderInfo.setImgCounts(cur.getLong(folderImgsColumn));
            folderInfo.setModifiedTime(cur.getLong(newestImgDateColumn));
            // The bucket's largest _id is appended to the images URI to point at its newest image.
            folderInfo.setNewestImgUri(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cur.getString(newestImgIdColumn)));
            foldersInfo.add(folderInfo);
            allImgsCount = (int) (((long) allImgsCount) + folderInfo.getImgCounts());
        }
        if (cur != null) {
            cur.close();
        }
        // Only when a bucket exists does the placeholder become the all entry: the total count,
        // plus URI and time copied from index 1, whose time need not be the latest datetaken
        // overall.
        if (foldersInfo.size() >= 2) {
            FolderInfo defaultFolder = (FolderInfo) foldersInfo.get(0);
            FolderInfo firstFolder = (FolderInfo) foldersInfo.get(1);
            defaultFolder.setId("all_piv_id");
            defaultFolder.setName(FolderInfo.ALL_IMG_FOLDER);
            defaultFolder.setImgCounts((long) allImgsCount);
            defaultFolder.setNewestImgUri(firstFolder.getNewestImgUri());
            defaultFolder.setModifiedTime(firstFolder.getModifiedTime());
        }
        return foldersInfo;
    }

    /**
     * Groups in Java: rows come newest _id first, so the first row seen for a bucket sets its
     * name, time and URI, and every row adds one to its count. Folders enter the list in order of
     * first appearance, newest-added image first, like getFolderInfo.
     */
    public static List<FolderInfo> getFolderInfoForQ(Context context) {
        List<FolderInfo> foldersInfo = new ArrayList();
        foldersInfo.add(new FolderInfo());

        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"_id", "bucket_id", "bucket_display_name", "datetaken"};
        String selection = "mime_type =? or mime_type =?";
        if (Build.VERSION.SDK_INT >= 28) {
            selection = selection + " or mime_type =?";
        }
        // Placeholders and arguments grow under the same SDK check, keeping three ? marks paired
        // with three MIME types on API 28 and up.
        String[] selectionArgs = Build.VERSION.SDK_INT >= 28 ? new String[]{"image/jpeg", "image/png", "image/heif"} : new String[]{"image/jpeg", "image/png"};
        String sortOrder = "_id DESC";

        Map<String, FolderInfo> map = new HashMap<>();
        Cursor cursor = cr.query(uri, projection, selection, selectionArgs, sortOrder);
        // The all-images total is the row count, which equals the sum of the folder counts.
        int allImgsCount = cursor != null ? cursor.getCount() : 0;

        while (cursor != null && cursor.moveToNext()) {
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int folderIdColumn = cursor.getColumnIndexOrThrow("bucket_id");
            int folderNameColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
            int dateTakenColumn = cursor.getColumnIndexOrThrow("datetaken");

            String id = cursor.getString(idColumn);
            String folderId = cursor.getString(folderIdColumn);
            String folderName = cursor.getString(folderNameColumn);
            long modifyTime = cursor.getLong(dateTakenColumn);

            // Rows with a null bucket id share one map entry, since HashMap accepts a null key.
            FolderInfo folderInfo = map.get(folderId);
            if (folderInfo == null) {
                folderInfo = new FolderInfo();
                folderInfo.setId(folderId);
                folderInfo.setName(folderName);
                // This is the datetaken of the bucket's newest-id image, not its largest
                // datetaken.
                folderInfo.setModifiedTime(modifyTime);
                folderInfo.setNewestImgUri(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id));
                foldersInfo.add(folderInfo);
                map.put(folderId, folderInfo);
            }
            folderInfo.setImgCounts(folderInfo.getImgCounts() + 1L);

        }

        if (cursor != null) {
            cursor.close();
        }
        if (foldersInfo.size() >= 2) {
            FolderInfo defaultFolder = (FolderInfo) foldersInfo.get(0);
            FolderInfo firstFolder = (FolderInfo) foldersInfo.get(1);
            defaultFolder.setId("all_piv_id");
            defaultFolder.setName(FolderInfo.ALL_IMG_FOLDER);
            defaultFolder.setImgCounts((long) allImgsCount);
            defaultFolder.setNewestImgUri(firstFolder.getNewestImgUri());
            defaultFolder.setModifiedTime(firstFolder.getModifiedTime());
        }
        return foldersInfo;
    }

    /**
     * Doubles the sample size while half of each side, divided by it, still exceeds the request.
     * For 1080x1920 against 200x200 the halves are 540x960; at 1 and 2 both quotients exceed 200,
     * at 4 they are 135 and 240, so 4 is returned and the bitmap decodes near 270x480.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Bounds-only pass picks the sample size, then the pixel decode runs; null if the file cannot
     * be decoded.
     */
    public static Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Opens the URI twice because the bounds-only pass consumes the first stream; a fresh stream
     * is needed for the real decode. Returns null when the resolver yields no stream or decoding
     * fails; FileNotFoundException and IOException from opening or closing reach the caller.
     */
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight) throws FileNotFoundException, IOException {
        Bitmap bitmap = null;
        InputStream input = context.getContentResolver().openInputStream(uri);
        if (input != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, options);
            input.close();
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            input = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(input, null, options);
            if (input != null) {
                input.close();
            }
        }
        return bitmap;
    }

    /**
     * Returns one page ordered by _id descending; limit 20 with offset 40 asks for rows 41 to 60.
     * All columns are fetched, indices are looked up on the first row and reused, and rows whose
     * path fails StorageFileUtils.checkFileExists are dropped, so a page may be short.
     */
    public static List<LocalImage> getLocalImages(Context context, String folderId, int limit, int offset) {
        List<LocalImage> images = new ArrayList();
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Pair<String, String[]> pair = buildMediaFilter(folderId);
        Cursor cur = null;
        try {
            // Paging is appended to the sort order
            cur = cr.query(uri, null, (String) pair.first, (String[]) pair.second, "_id DESC LIMIT " + limit + " OFFSET " + offset);
            if (cur != null) {
                int imgIdColumn = -1;
                int imgPathColumn = -1;
                int imgDateColumn = -1;
                int mimeType = -1;
                while (cur.moveToNext()) {
                    if (-1 == imgIdColumn) {
                        imgIdColumn = cur.getColumnIndexOrThrow("_id");
                    }
                    if (-1 == imgPathColumn) {
                        imgPathColumn = cur.getColumnIndexOrThrow("_data");
                    }
                    if (-1 == imgDateColumn) {
                        imgDateColumn = cur.getColumnIndexOrThrow("date_modified");
                    }
                    if (-1 == mimeType) {
                        mimeType = cur.getColumnIndexOrThrow("mime_type");
                    }
                    String imgPath = cur.getString(imgPathColumn);
                    if (StorageFileUtils.checkFileExists(imgPath)) {
                        LocalImage image = new LocalImage(String.valueOf(cur.getInt(imgIdColumn)), imgPath, cur.getLong(imgDateColumn));
                        image.setMime(cur.getString(mimeType));
                        images.add(image);
                    }
                }
            }
            if (cur != null) {
                try {
                    cur.close();
                } catch (Throwable th) {
                    if (cur != null) {
                        cur.close();
                    }
                }
            }
            return images;
        } catch (Throwable th2) {
            if (cur != null) {
                try {
                    cur.close();
                } catch (Throwable th3) {
                    if (cur != null) {
                        cur.close();
                    }
                }
            }
            return images;
        }
    }
}
