package com.ss.android.ugc.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where downloaded images are kept. An image's key (the md5 of its uri) names its file; the file
 * lies in a folder named by the key's first two characters, under the app's external cache (the
 * image path) or its internal cache (the internal image path).
 */
public class ImageLoaderCallback {
    private static final String IMAGE_DIR = "images";
    private static final String TMP_DIR = "tmp";
    private static final String SUFFIX = ".dat";

    private final Context context;

    public ImageLoaderCallback(Context context) {
        this.context = context != null ? context.getApplicationContext() != null
                ? context.getApplicationContext() : context : null;
    }

    private String externalRoot() {
        File dir = context != null ? context.getExternalCacheDir() : null;
        if (dir == null) {
            return internalRoot();
        }
        return dir.getAbsolutePath() + File.separator + IMAGE_DIR + File.separator;
    }

    private String internalRoot() {
        File dir = context != null ? context.getCacheDir() : null;
        String base = dir != null ? dir.getAbsolutePath() : "";
        return base + File.separator + IMAGE_DIR + File.separator;
    }

    private static String subDir(String key) {
        if (key == null) {
            return "";
        }
        return (key.length() >= 2 ? key.substring(0, 2) : key) + File.separator;
    }

    public String getImageName(String key) {
        return key + SUFFIX;
    }

    public String getImageDir(String key) {
        return externalRoot() + subDir(key);
    }

    public String getInternalImageDir(String key) {
        return internalRoot() + subDir(key);
    }

    public String getImagePath(String key) {
        return getImageDir(key) + getImageName(key);
    }

    public String getInternalImagePath(String key) {
        return getInternalImageDir(key) + getImageName(key);
    }

    /** A scratch folder for copies handed to other apps; created if missing. */
    public String getTmpDir() {
        String path = externalRoot() + TMP_DIR + File.separator;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /** Bytes taken by the images in both caches. */
    public long getCacheSize() {
        long size = sizeOf(new File(externalRoot()));
        String internal = internalRoot();
        if (!internal.equals(externalRoot())) {
            size += sizeOf(new File(internal));
        }
        return size;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Copies the cached image of key into the public pictures folder, named after the last part of
     * its url. Returns false when the image is not cached or the copy fails.
     */
    public boolean saveCacheToSdcard(Context context, String key, String url) {
        File source = new File(getImagePath(key));
        if (!source.isFile()) {
            source = new File(getInternalImagePath(key));
        }
        if (!source.isFile()) {
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return false;
        }
        String name = null;
        if (!TextUtils.isEmpty(url)) {
            int slash = url.lastIndexOf('/');
            name = url.substring(slash + 1);
            int query = name.indexOf('?');
            if (query >= 0) {
                name = name.substring(0, query);
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = key;
        }
        if (name.indexOf('.') < 0) {
            name = name + ".jpg";
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(dir, name))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The bitmap scaled to size x size and cut to a circle. */
    public static Bitmap makeRoundedBitmap(Bitmap bitmap, int size) {
        if (bitmap == null || size <= 0) {
            return bitmap;
        }
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        float scale = Math.max(size / (float) bitmap.getWidth(), size / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((size - bitmap.getWidth() * scale) / 2f, (size - bitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
