/*
 * Loads an image by url at a given width and height, then either extracts a palette color or blurs
 * it. Both calls report through ImageCallback: a color and bitmap on success, or an error code and
 * message.
 */
package com.ss.android.ugc.live.feed.symphony;

import android.graphics.Bitmap;

public interface ISymphonyImageService {
    interface ImageCallback {
        void onSuccess(int color, Bitmap bitmap);

        void onFailed(int errorCode, String errorMsg);
    }

    void palette(String url, int width, int height, int paletteType, ImageCallback callback);

    void blur(String url, int width, int height, int blurMethod, int blurRadius, ImageCallback callback);
}
