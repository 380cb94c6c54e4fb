/*
 * Reads the device's JPEG and PNG images from the MediaStore, either as a list of folders
 * (buckets) with counts and a cover image, or as one page of images. getFolderInfo puts a
 * synthetic entry for all images first, with the id all_piv_id. getLocalImages treats that id as
 * meaning no bucket filter. The two methods therefore work as a pair: list the folders, then page
 * through the chosen one by start offset and length. Both take the context from the app graph and
 * run their queries synchronously on the calling thread.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.core.graph.ContextGraph;
import com.ss.android.ugc.live.shortvideo.model.FolderInfo;
import com.ss.android.ugc.live.shortvideo.model.LocalImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<FolderInfo> getFolderInfo() {
       List list;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17561, new Class[0], List.class)) {
            list = (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17561, new Class[0], List.class);
        } else {
            Context context = ((ContextGraph) AppGraphHolder.graph()).context();
            List<FolderInfo> folderInfoList = new ArrayList();
            // Placeholder for the all-images entry; it is filled in after the loop and stays blank
            // if no bucket is found.
            folderInfoList.add(new FolderInfo());//置顶一个空的All项，之后修改
            // The selection's unbalanced parentheses rely on the provider wrapping it in
            // parentheses, so the query becomes WHERE (mime_type=? or mime_type=?) group by
            // (bucket_id). That gives one row per bucket with its image count, highest image id
            // and latest date taken, ordered by highest id first.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_id", "bucket_display_name", "COUNT(*) AS calls_count", "MAX(_id) AS calls_id", "MAX(datetaken) AS calls_taken"}, "mime_type=? or mime_type=?) group by (bucket_id", new String[]{"image/jpeg", "image/png"}, "calls_id DESC");
            int photo_count = 0;
            while (cursor != null && cursor.moveToNext()) {
                int bucketId_index = cursor.getColumnIndexOrThrow("bucket_id");
                int bucketName_index = cursor.getColumnIndexOrThrow("bucket_display_name");
                int photoCount_index = cursor.getColumnIndexOrThrow("calls_count");
                int photoId_index = cursor.getColumnIndexOrThrow("calls_id");
                int photoTaken_index = cursor.getColumnIndexOrThrow("calls_taken");
                FolderInfo folderInfo = new FolderInfo();
                folderInfo.setId(cursor.getString(bucketId_index));
                folderInfo.setName(cursor.getString(bucketName_index));
                folderInfo.setImgCounts(cursor.getLong(photoCount_index));
                folderInfo.setModifiedTime(cursor.getLong(photoTaken_index));
                // The bucket's cover is its image with the highest id, addressed by appending that
                // id to the images content URI.
                folderInfo.setNewestImgUri(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(photoId_index)));
                folderInfoList.add(folderInfo);
                // Running total of images over all buckets, used as the count of the all-images
                // entry.
                photo_count = (int)(((long)photo_count) + folderInfo.getImgCounts());
            }
            if (cursor != null) {
                cursor.close();
            }

            // With at least one real bucket, the all-images entry takes its cover and time from
            // the first bucket, which has the highest image id because of the DESC ordering.
            // Example: buckets of 40 and 12 images give an entry count of 52.
            if (folderInfoList.size() >= 2) {
                FolderInfo first = (FolderInfo) folderInfoList.get(0);
                FolderInfo second = (FolderInfo) folderInfoList.get(1);
                first.setId("all_piv_id");
                first.setName(FolderInfo.ALL_IMG_FOLDER);
                first.setImgCounts((long) photo_count);
                first.setNewestImgUri(second.getNewestImgUri());
                first.setModifiedTime(second.getModifiedTime());
            }
            list = folderInfoList;
        }
        return list;
    }

    public static List<LocalImage> getLocalImages(String bucketId, int start, int length) {
        List images;
        if (PatchProxy.isSupport(new Object[]{bucketId, new Integer(start), new Integer(length)}, null, changeQuickRedirect, true, 17562, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, List.class)) {
            images = (List) PatchProxy.accessDispatch(new Object[]{bucketId, new Integer(start), new Integer(length)}, null, changeQuickRedirect, true, 17562, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, List.class);
        } else {
            Cursor cursor = null;
            List<LocalImage> temp = new ArrayList();
            ContentResolver mContentResolver = ((ContextGraph) AppGraphHolder.graph()).context().getContentResolver();
            String imageCondition = "mime_type=? or mime_type=?";
            String[] SELECTION_ARGS = new String[]{"image/jpeg", "image/png"};
            // Paging rides on the sort-order string, which the provider places after ORDER BY.
            // Example: start 60 and length 30 give _id DESC LIMIT 30 OFFSET 60, the third page of
            // 30, newest first.
            String order = "_id DESC LIMIT " + length + " OFFSET " + start;
            // The all-images id or an empty id means no folder filter. Otherwise, once the
            // provider wraps it, the selection becomes (mime_type=? or mime_type=?) and
            // (bucket_id=?), with the bucket id as the third argument.
            if (!("all_piv_id".equals(bucketId) || TextUtils.isEmpty(bucketId))) {
                imageCondition = imageCondition + ") and (bucket_id=?";
                SELECTION_ARGS = new String[]{"image/jpeg", "image/png", bucketId};
            }
            try {
                // A null projection returns all columns, so every name looked up below is
                // requested from the provider.
                cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, imageCondition, SELECTION_ARGS, order);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int id_index = cursor.getColumnIndexOrThrow("_id");
                        int path_index = cursor.getColumnIndexOrThrow("_data");
                        int orientation_index = cursor.getColumnIndexOrThrow("orientation");
                        int date_index = cursor.getColumnIndexOrThrow("datetaken");
                        int la_index = cursor.getColumnIndexOrThrow("latitude");
                        int lg_index = cursor.getColumnIndexOrThrow("longitude");
                        int bucketId_index = cursor.getColumnIndexOrThrow("bucket_id");
                        int bucketName_index = cursor.getColumnIndexOrThrow("bucket_display_name");
                        int orientation = cursor.getInt(orientation_index);
                        String path = cursor.getString(path_index);
                        // Rows whose file no longer exists on disk are dropped, so a page can hold
                        // fewer than length images.
                        if (new File(path).exists()) {
                            temp.add(new LocalImage(String.valueOf(cursor.getInt(id_index)), path, cursor.getLong(date_index)));
                        }
                    }
                }
            } catch (Throwable th) {
                ThrowableExtension.printStackTrace(th);
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        if (cursor != null) {
                            cursor.close();
                        }

                    }
                }
            }
            images = temp;
        }
        return images;
    }
}
