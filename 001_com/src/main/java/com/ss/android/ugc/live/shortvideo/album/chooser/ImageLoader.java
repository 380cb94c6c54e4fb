/*
 * Static helpers that query MediaStore's external image table and decode images at reduced size.
 * createSelectStr builds the mime-type filter, optionally limited to one bucket. getFolderInfo
 * uses that filter to build one entry per bucket plus a leading all-images entry, and
 * getLocalImages uses it to page through a folder's images in descending _id order. The all_piv_id
 * given to the leading entry is read by createSelectStr as no bucket filter. Both decode methods
 * read the bounds first, pick a power-of-two sample size, then decode.
 */
package com.ss.android.ugc.live.shortvideo.album.chooser;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.ugc.live.shortvideo.model.FolderInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageLoader {
    private ImageLoader() {
    }

    private static Pair<String, String[]> createSelectStr(String folderId) {
        String selection;
        String[] selectArgs;
        // An empty id, or the all_piv_id set by getFolderInfo, selects every folder; any other
        // value is matched against bucket_id.
        if (TextUtils.isEmpty(folderId) || folderId.equals("all_piv_id")) {
            selection = "mime_type=? or mime_type=?";
            // HEIF is added only on API 28 and above, so older devices get JPEG and PNG alone.
            if (Build.VERSION.SDK_INT >= 28) {
                selection += " or mime_type=?";
                selectArgs = new String[]{"image/jpeg", "image/png", "image/heif"};
            } else {
                selectArgs = new String[]{"image/jpeg", "image/png"};
            }
        } else {
            // The unbalanced parentheses rely on the provider wrapping the selection in
            // parentheses, giving (bucket_id=?) and (mime_type=? or mime_type=?...); the arguments
            // must keep the folder id first.
            selection = "bucket_id=?) and (mime_type=? or mime_type=?";
            if (Build.VERSION.SDK_INT >= 28) {
                selection += " or mime_type=?";
                selectArgs = new String[]{folderId, "image/jpeg", "image/png", "image/heif"};
            } else {
                selectArgs = new String[]{folderId, "image/jpeg", "image/png"};
            }
        }

        return new Pair<>(selection, selectArgs);
    }

    public static List<FolderInfo> getFolderInfo(Context context) {
        List<FolderInfo> folderList = new ArrayList();
        // Placeholder for the all-images entry at index 0, filled in after the loop only if at
        // least one bucket was found; with no rows it is returned with default fields.
        FolderInfo allImgFolder = new FolderInfo();
        folderList.add(allImgFolder);
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri =  MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // Aggregates per bucket: image count, the largest _id (used for the newest image URI and
        // for sorting) and the latest datetaken.
        String[] projection = new String[]{
                "bucket_id",
                "bucket_display_name",
                "COUNT(*) AS calls_count",
                "MAX(_id) AS calls_id",
                "MAX(datetaken) AS calls_taken"};
        //过滤掉视频
        Pair<String, String[]> selectInfo = createSelectStr("");

        // Appending ') group by (bucket_id' to the wrapped selection yields (...) group by
        // (bucket_id), so there is one row per bucket, sorted by each bucket's largest _id,
        // highest first.
        Cursor cursor = contentResolver.query(
                uri,
                projection,
                selectInfo.first + ") group by (bucket_id",
                selectInfo.second,
                "calls_id DESC");

        int totalCount = 0;
        while (cursor != null && cursor.moveToNext()) {
            int folderIdIndex = cursor.getColumnIndexOrThrow("bucket_id");
            int folderNameIndex = cursor.getColumnIndexOrThrow("bucket_display_name");
            int callsCountIndex = cursor.getColumnIndexOrThrow("calls_count");
            int callsIdIndex = cursor.getColumnIndexOrThrow("calls_id");
            int callsTakenIndex = cursor.getColumnIndexOrThrow("calls_taken");

            FolderInfo folderInfo = new FolderInfo();
            folderInfo.setId(cursor.getString(folderIdIndex));
            folderInfo.setName(cursor.getString(folderNameIndex));
            folderInfo.setImgCounts(cursor.getLong(callsCountIndex));
            folderInfo.setModifiedTime(cursor.getLong(callsTakenIndex));
            folderInfo.setNewestImgUri(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(callsIdIndex)));
            folderList.add(folderInfo);
            // Summed through long and cast back to int; e.g. buckets of 120 and 35 images give 155
            // for the all-images entry.
            totalCount = (int) ((long) totalCount + folderInfo.getImgCounts());
        }

        if (cursor != null) {
            cursor.close();
        }

        // Index 1 is the bucket with the highest calls_id, so the all-images entry takes that
        // bucket's newest image URI and latest taken time.
        if (folderList.size() >= 2) {
            FolderInfo firstFolderInfo = folderList.get(0);
            FolderInfo secondFolderInfo = folderList.get(1);
            firstFolderInfo.setId("all_piv_id");
            firstFolderInfo.setName(FolderInfo.ALL_IMG_FOLDER);
            firstFolderInfo.setImgCounts((long) totalCount);
            firstFolderInfo.setNewestImgUri(secondFolderInfo.getNewestImgUri());
            firstFolderInfo.setModifiedTime(secondFolderInfo.getModifiedTime());
        }

        return folderList;
    }

    /**
     * Doubles while both half-dimensions divided by the sample size stay above the target, so
     * neither decoded side drops to the target or below. Example: 4000x3000 with a 128x128 target
     * tries 1, 2, 4, 8, 16; at 16 the half-height gives 93, so it stops and decodes about 250x187.
     */
    private static int calculateInSampleSize(Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;

            for (int halfWidth = width / 2; halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth; inSampleSize *= 2) {
                ;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight) {
        Options options = new Options();
        // The first pass only fills outWidth and outHeight without allocating pixels; the second
        // decodes with the chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight) throws FileNotFoundException, IOException {
        Bitmap bitmap = null;
        // The stream is opened twice because the bounds pass uses up the first one; a null stream
        // from the resolver yields a null bitmap.
        InputStream input = context.getContentResolver().openInputStream(uri);
        if (input != null) {
            Options options = new Options();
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

    public static List<LocalImage> getLocalImages(Context context, String carouselId, int fetchSize, int offset) {
        List<LocalImage> photoes = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Pair<String, String[]> selectInfo = createSelectStr(carouselId);

        Cursor mCursor = null;

        // Any error ends the scan, and the images gathered so far are returned.
        try {
            // LIMIT and OFFSET are appended to the sort order to page by descending _id; e.g.
            // fetchSize 50 with offset 100 covers rows 101 to 150.
            mCursor = contentResolver.query(baseUri, null, selectInfo.first, selectInfo.second, "_id DESC LIMIT " + fetchSize + " OFFSET " + offset);
            if (mCursor != null) {
                while(mCursor.moveToNext()) {
                    int dataIndex = mCursor.getColumnIndexOrThrow("_id");
                    int imgPath = mCursor.getColumnIndexOrThrow("_data");
                    int timeIndex = mCursor.getColumnIndexOrThrow("datetaken");
                    String path = mCursor.getString(imgPath);
                    // Rows whose file no longer exists are skipped, so fewer than fetchSize images
                    // can come back even though the window covered fetchSize rows.
                    if ((new File(path)).exists()) {
                        photoes.add(new LocalImage(String.valueOf(mCursor.getInt(dataIndex)), path, mCursor.getLong(timeIndex)));
                    }
                }
            }
        } catch (Throwable ignored) {

        } finally {
            try {
                if (mCursor != null) {
                    mCursor.close();
                }
            } catch(Throwable ignored) {

            }
        }

        return photoes;
    }
}
