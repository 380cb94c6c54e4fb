/*
 * Reads the newest non-GIF image from the device's external MediaStore and decodes image files
 * down to a requested size. getLastestImage runs one ContentResolver query and copies the first
 * row into a small MediaModel2 holder. decodeBitmapFromFile makes a bounds-only pass, picks a
 * power-of-two sample size with calculateInSampleSize, then decodes again with that sample size.
 * The methods share no state.
 */
package com.ss.android.ugc.live.flame.group;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class MediaImageHelper {
    /**
     * Mutable value holder for one media row; every field stays at its Java default until a setter
     * is called.
     */
    static class MediaModel2 {
        private long date; //修改日期
        private long duration;//持续时间
        private String filePath; //文件路径
        private long fileSize; //文件大小
        private long mediaId; //数据库id
        private String mimeType;  //媒体类型
        private int type;


        public long getDate() {
            return date;
        }

        public long getDuration() {
            return duration;
        }

        public String getFilePath() {
            return filePath;
        }

        public long getFileSize() {
            return fileSize;
        }

        public long getId() {
            return mediaId;
        }

        public String getMimeType() {
            return mimeType;
        }

        public int getType() {
            return type;
        }

        public String toString() {
            return "MediaModel" + "path: " + filePath + ", size: " + fileSize;
        }

        public void setDate(long paramLong) {
            this.date = paramLong;
        }

        public void setDuration(long paramLong) {
            this.duration = paramLong;
        }

        public void setFilePath(String paramString) {
            this.filePath = paramString;
        }

        public void setFileSize(long paramLong) {
            this.fileSize = paramLong;
        }

        public void setId(long paramLong) {
            this.mediaId = paramLong;
        }

        public void setMimeType(String paramString) {
            this.mimeType = paramString;
        }

        public void setType(int paramInt) {
            this.type = paramInt;
        }
    }

    /**
     * Returns a list holding at most one image, the row with the highest _ID whose MIME type does
     * not contain "gif". Cursor columns by index are 0 _ID, 1 DATA (path), 2 DATE_MODIFIED, 3
     * MIME_TYPE, 4 SIZE; of the values read, only path, date and size are copied into the model.
     */
    public static List<MediaModel2> getLastestImage(Context context) {
        List<MediaModel2> arrayList = new ArrayList<MediaModel2>();
        String[] columns = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATA};
        String selections = MediaStore.Images.Media.MIME_TYPE + " not like ?";
        String[] selectionsArgs = {"%gif%"};
        Uri data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            // "LIMIT 1" is appended to the sort clause because query() has no separate limit
            // argument, so the provider returns only the newest row.
            String sortOrder = MediaStore.Images.Media._ID + " DESC LIMIT 1";
            cursor = context.getContentResolver().query(data, columns, selections, selectionsArgs, sortOrder);
            // A null cursor, for example when the provider is unavailable, gives an empty list
            // rather than an exception.
            if (cursor == null) {
                return arrayList;
            }
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                String filePath = cursor.getString(1);
                long date = cursor.getLong(2);
                String mimeType = cursor.getString(3);
                long size = cursor.getLong(4);
                MediaModel2 media = new MediaModel2();
                media.setFilePath(filePath);
                media.setDate(date);
                media.setFileSize(size);
                arrayList.add(media);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return arrayList;

    }

    /**
     * Doubles the sample size while the halved dimensions divided by it still exceed the request
     * on both axes, so the decoded image never drops below the requested size. Example: a
     * 4000x3000 image with a 1000x750 request gives halves 2000 and 1500; at 1 both exceed, so it
     * becomes 2; 1500/2 = 750 is not above 750, so it stops at 2 and decodes to 2000x1500.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * The first pass needs inJustDecodeBounds so that only outWidth and outHeight are filled; the
     * full bitmap is not allocated and decodeFile returns null for that pass.
     */
    public static Bitmap decodeBitmapFromFile(String fileName, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset before the second decode, or it would again return null with no pixels.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(fileName, options);

    }
}
