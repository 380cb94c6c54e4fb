/*
 * Receives the loaded Bitmap on success or the Exception on failure.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.graphics.Bitmap;

public interface OnImageReadyListener {
    void onImageLoadSuccess(Bitmap bitmap);

    void onImageLoadFail(Exception e);
}
