/*
 * Callback for showing an image full size from two image strings and a bitmap.
 */
package com.ss.android.ugc.feedback.ui;

import android.graphics.Bitmap;

public interface LargeImageListener {
    void showLargeImage(String previewImg, String originImg, Bitmap originBitmap);
}
