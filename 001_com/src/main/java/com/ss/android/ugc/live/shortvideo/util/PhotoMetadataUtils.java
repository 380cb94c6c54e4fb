/*
 * Reads an image's pixel dimensions from a content URI without decoding its pixels, then turns
 * them into a size for display. getBitmapSize asks getBitmapBound for the bounds. When the height
 * is zero it falls back to a fixed 1600 by 1600; otherwise it scales each side to the default
 * display's pixel size. getBitmapBound closes the stream it opened on every path out of the
 * method.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utility to calculate a photo's size and so on.
 */
public final class PhotoMetadataUtils {

    private PhotoMetadataUtils() {
        throw new AssertionError("oops! the utility class is about to be instantiated...");
    }

    public static Point getBitmapSize(Uri uri, Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        Point imageSize = getBitmapBound(resolver, uri);
        int w = imageSize.x;
        int h = imageSize.y;
        // A missing file makes getBitmapBound return (0, 0), so that case lands in this branch.
        if(imageSize.y == 0){
            //just a very large resolution;
            w = 1600;
            h = 1600;
        }else {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            float screenWidth = dm.widthPixels;
            float screenHight = dm.heightPixels;
            // Each side is scaled separately by screen size over image size. On a 1080 by 1920
            // screen a 540 by 960 image becomes 1080 by 1920, give or take float truncation.
            float widthScale = screenWidth / w;
            float heightScale = screenHight / h;
            w = (int) (w * widthScale);
            h = (int) (h * heightScale);
        }
        return new Point(w,h);
    }

    public static Point getBitmapBound(ContentResolver resolver, Uri contentUri) {
        InputStream bmpStream = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding only fills outWidth and outHeight; no bitmap is allocated.
            options.inJustDecodeBounds = true;

            bmpStream = resolver.openInputStream(contentUri);
            BitmapFactory.decodeStream(bmpStream, null, options);

            int width = options.outWidth;
            int height = options.outHeight;
            return new Point(width, height);
        } catch (FileNotFoundException e) {
            return new Point(0, 0);
        } finally {
            try {
                if (bmpStream != null) {
                    bmpStream.close();
                }
            } catch (IOException e) {
                // Ignored
            }

        }
    }
}
