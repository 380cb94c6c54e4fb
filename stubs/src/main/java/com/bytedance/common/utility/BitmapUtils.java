// Stand-in for the common utility library's bitmap helpers (not served by any registry).
package com.bytedance.common.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {
    private static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sample = 1;
        if (maxWidth > 0 || maxHeight > 0) {
            while ((maxWidth > 0 && width / (sample * 2) >= maxWidth)
                    || (maxHeight > 0 && height / (sample * 2) >= maxHeight)) {
                sample *= 2;
            }
        }
        return sample;
    }

    public static Bitmap getBitmapFromSD(String path) {
        return getBitmapFromSD(path, -1, -1, null);
    }

    public static Bitmap getBitmapFromSD(String path, int maxSize) {
        return getBitmapFromSD(path, maxSize, maxSize, null);
    }

    public static Bitmap getBitmapFromSD(String path, int maxWidth, int maxHeight) {
        return getBitmapFromSD(path, maxWidth, maxHeight, null);
    }

    public static Bitmap getBitmapFromSD(String path, int maxWidth, boolean preferAlpha) {
        return getBitmapFromSD(path, maxWidth, -1, preferAlpha ? Bitmap.Config.ARGB_8888 : null);
    }

    public static Bitmap loadBitmap(int maxWidth, String path, boolean preferAlpha) {
        return getBitmapFromSD(path, maxWidth, preferAlpha);
    }

    public static Bitmap getBitmapFromSD(String path, int maxWidth, int maxHeight, Bitmap.Config config) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, maxWidth, maxHeight);
            opts.inJustDecodeBounds = false;
            if (config != null) {
                opts.inPreferredConfig = config;
            }
            return BitmapFactory.decodeFile(path, opts);
        } catch (Throwable t) {
            return null;
        }
    }

    public static Bitmap decodeBitmap(Context context, int resId, int width, int height) {
        if (context == null) {
            return null;
        }
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resId, opts);
            opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, width, height);
            opts.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(context.getResources(), resId, opts);
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean saveBitmapToSD(Bitmap bitmap, String dir, String name) {
        if (bitmap == null || dir == null || name == null) {
            return false;
        }
        File d = new File(dir);
        if (!d.exists() && !d.mkdirs()) {
            return false;
        }
        Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(new File(d, name))) {
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean saveImageData(byte[] data, String dir, String name) {
        if (data == null || dir == null || name == null) {
            return false;
        }
        File d = new File(dir);
        if (!d.exists() && !d.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(d, name))) {
            out.write(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static int readPictureDegree(String path) {
        if (path == null) {
            return 0;
        }
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degree);
        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (Throwable t) {
            return bitmap;
        }
    }
}
