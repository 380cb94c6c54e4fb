/*
 * Reads an image's pixel dimensions from a content URI without decoding its pixels, then derives a
 * display size from those dimensions and the screen metrics. getBitmapSize calls getBitmapBound
 * and scales the width and height by the screen-to-image ratio of each axis. When the height is 0
 * it returns a fixed 1600 by 1600 instead.
 */
package com.ss.android.ugc.live.tools.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapSizeUtils {
    public static Point getBitmapBound(ContentResolver cr, Uri uri)
    {
        InputStream is = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // This is a bounds-only decode: decodeStream returns no bitmap but fills outWidth and
            // outHeight, so even a large image uses no pixel memory.
            opt.inJustDecodeBounds = true;
            is = cr.openInputStream(uri);
            BitmapFactory.decodeStream(is, null, opt);
            return new Point(opt.outWidth, opt.outHeight);
        } catch (FileNotFoundException e) {
            // When the URI cannot be opened, the size is reported as 0 by 0.
            return new Point(0, 0);
        } finally {
            // The stream is closed on every path, including the early returns, and any failure to
            // close it is ignored.
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                }
        }
    }

    public static Point getBitmapSize(Uri uri, Activity activity) {
        Point bound = getBitmapBound(activity.getContentResolver(), uri);
        int width = bound.x;
        int height = bound.y;
        // A zero height covers the 0 by 0 result for an unopenable URI and keeps the height
        // division below from dividing by zero.
        if (height == 0) {
            return new Point(1600, 1600);
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float screenWidth = metrics.widthPixels;
            float screenHeight = metrics.heightPixels;

            // Each axis is scaled to its own screen dimension, so the result equals the screen
            // size in pixels, up to float rounding. For example, a 1080 by 1920 screen and a 540
            // by 960 image give scales of 2 and 2 and a point of 1080 by 1920.
            float widthScale = screenWidth / width;
            float heightScale = screenHeight / height;
            Point point;
            if (widthScale > heightScale) {
                point = new Point((int) (width * widthScale), (int) (height * heightScale));
            } else {
                point = new Point((int) (width * widthScale), (int) (height * heightScale));
            }
            return point;
        }
    }
}
