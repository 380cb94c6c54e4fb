/*
 * Reads the external MediaStore image and video tables into MediaModel lists and measures or
 * downsamples image files. Each query method walks every cursor row, keeps those passing its own
 * checks and closes the cursor before returning or rethrowing. Models get type 0 for still images,
 * 1 for videos and 2 for animated GIFs, where a GIF is animated if GifDrawable opens it and finds
 * more than one frame. The methods share no state; getImages pages by LIMIT and OFFSET.
 */
package com.ss.android.ugc.live.tools.album.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Trace;
import android.provider.MediaStore;
import android.util.Pair;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.live.shortvideo.model.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class MediaScanner {
    /**
     * Reads width and height with a bounds-only decode, giving null for an empty path or a missing
     * file. A file that exists but cannot be decoded still yields a pair, holding the -1 values
     * BitmapFactory writes on error.
     */
    public static Pair<Integer, Integer> getImageSize(String path) {
        Pair<Integer, Integer> result = null;
        if (!StringUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                result = new Pair(Integer.valueOf(options.outWidth), Integer.valueOf(options.outHeight));
            }
        }
        return result;
    }

    /**
     * Counts by stepping through every row instead of asking the cursor for its count. An
     * Exception is swallowed and the count so far, possibly 0, is returned; other Throwables are
     * rethrown after closing.
     */
    public static int queryImagesCount(Context context) {
        String[] projection = new String[]{"_id", "_data"};
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        int count = 0;
        try {
            // No selection, so every external image row counts, GIFs and screenshots included.
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    count++;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return count;
    }

    /**
     * Lists animated GIFs, newest taken first. A file that GifDrawable cannot open counts as not
     * animated and is dropped. Unlike queryImagesCount, a failing query is not swallowed but
     * rethrown after closing.
     */
    public static List<MediaModel> getGif(Context context) {
        List<MediaModel> medias = new ArrayList();
        String[] projection = new String[]{"_id", "_data", "date_modified"};
        String[] selectionArgs = new String[]{"%gif%"};
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            // LIKE with %gif% matches any MIME type containing gif, such as image/gif.
            cursor = context.getContentResolver().query(uri, projection, "mime_type like ?", selectionArgs, "datetaken DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    boolean isAni = false;
                    long id = cursor.getLong(0);
                    MediaModel mediaM = new MediaModel(id);
                    String path = cursor.getString(1);
                    try {
                        GifDrawable drawable = new GifDrawable(path);
                        mediaM.setWidth(drawable.getIntrinsicWidth());
                        mediaM.setHeight(drawable.getIntrinsicHeight());
                        isAni = drawable.getNumberOfFrames() > 1;
                        // Frees the decoder's native memory once size and frame count are read,
                        // since one drawable is built per row.
                        drawable.recycle();
                    } catch (Throwable e) {
                    }
                    // Only animated GIFs are listed
                    if (isAni) {
                        // The stored date is date_modified while rows are ordered by datetaken, so
                        // stored dates need not fall in strict order.
                        long date = cursor.getLong(2);
                        mediaM.setFilePath(path);
                        mediaM.setDate(date);
                        mediaM.setType(2);
                        medias.add(mediaM);
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return medias;
    }

    /**
     * Keeps rows with a non-empty path, positive duration and positive size; a row of size 2048
     * with duration 0 is skipped. _data is projected twice, so the stored thumbnail is the video's
     * own path. The finally block closes the cursor and lets exceptions reach the caller.
     */
    public static ArrayList<MediaModel> getVideos(Context context) {
        ArrayList<MediaModel> medias = new ArrayList();
        String[] projection = new String[]{"_id", "_data", "date_modified", "mime_type", "duration", "_size", "_data"};
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, "datetaken DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String path = cursor.getString(1);
                    long date = cursor.getLong(2);
                    String mimeType = cursor.getString(3);
                    long duration = cursor.getLong(4);
                    long fileSize = cursor.getLong(5);
                    String thumbnail = cursor.getString(6);
                    if (!StringUtils.isEmpty(path) && duration > 0 && fileSize > 0) {
                        MediaModel mediaM = new MediaModel(id);
                        mediaM.setFilePath(path);
                        mediaM.setDate(date);
                        mediaM.setMimeType(mimeType);
                        mediaM.setDuration(duration);
                        mediaM.setFileSize(fileSize);
                        mediaM.setType(1);
                        mediaM.setThumbnail(thumbnail);
                        medias.add(mediaM);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return medias;
    }

    /**
     * Doubles the sample size while half of each side, divided by it, still exceeds the request.
     * For 4000x3000 against 1000x1000 the halves are 2000x1500; at 1 both exceed, so it becomes 2;
     * then 1000 is not above 1000 and 2 is returned. It stays 1 for 3000x500, since half the
     * height, 250, is already below 1000.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height >> 1;
            int halfWidth = width >> 1;
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize <<= 1;
            }
        }
        return inSampleSize;
    }

    /**
     * The first pass reads bounds only to pick the sample size; bounds mode must be switched off
     * before the second pass, or it too would return null. The result is null if the file cannot
     * be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int requiredWidth, int requiredHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, requiredWidth, requiredHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns one page of non-GIF images, newest taken first, leaving out paths containing screen,
     * such as a Screenshots folder. Limit 50 and offset 100 fetch rows 101 to 150; zero-size rows
     * are then dropped, so a page can be short. An Exception returns what was gathered; other
     * Throwables are rethrown.
     */
    public static List<MediaModel> getImages(Context context, int limit, int offset) {
        Trace.beginSection("TimeAlbumScanImage");
        List<MediaModel> medias = new ArrayList();
        // Paging rides on the sort order because this query form has no limit argument of its own.
        String sortOrder = "datetaken DESC LIMIT " + limit + " OFFSET " + offset;
        String[] projection = new String[]{"_id", "_data", "date_modified", "mime_type", "_size", "_data", "latitude", "longitude", "width", "height"};
        String[] selectionArgs = new String[]{"%gif%", "%screen%"};
        Cursor cursor = null;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            cursor = context.getContentResolver().query(uri, projection, "mime_type not like ? and _data not like ?", selectionArgs, sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String path = cursor.getString(1);
                    long date = cursor.getLong(2);
                    String mimeType = cursor.getString(3);
                    long fileSize = cursor.getLong(4);
                    String thumbnail = cursor.getString(5);
                    double lat = cursor.getDouble(6);
                    double lng = cursor.getDouble(7);
                    int width = cursor.getInt(8);
                    int height = cursor.getInt(9);
                    if (fileSize > 0) {
                        boolean isAni = false;
                        MediaModel mediaM = new MediaModel(id);
                        mediaM.setFilePath(path);
                        mediaM.setDate(date);
                        mediaM.setFileSize(fileSize);
                        mediaM.setThumbnail(thumbnail);
                        mediaM.setLocation(new Pair(Double.valueOf(lat), Double.valueOf(lng)));
                        if (mimeType == null || !mimeType.contains("gif")) {
                            mediaM.setType(0);
                            // Still-image size comes from decoding the file header, not from the
                            // row's width and height columns; a missing file leaves the size
                            // unset.
                            Pair<Integer, Integer> size = getImageSize(path);
                            if (size != null) {
                                mediaM.setWidth(((Integer) size.first).intValue());
                                mediaM.setHeight(((Integer) size.second).intValue());
                            }
                        } else {
                            mediaM.setType(2);
                            try {
                                GifDrawable drawable = new GifDrawable(path);
                                mediaM.setWidth(drawable.getIntrinsicWidth());
                                mediaM.setHeight(drawable.getIntrinsicHeight());
                                if (drawable.getNumberOfFrames() <= 1) {
                                    isAni = false;
                                } else {
                                    isAni = true;
                                }
                                drawable.recycle();
                            } catch (Throwable th2) {
                            }
                            // Still GIFs are skipped
                            if (!isAni) {
                                continue;
                            }
                        }
                        medias.add(mediaM);
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        Trace.endSection();
        return medias;
    }
}
