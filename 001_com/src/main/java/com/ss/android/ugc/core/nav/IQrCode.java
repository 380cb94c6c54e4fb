package com.ss.android.ugc.core.nav;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Makes and reads QR codes.
 */
public interface IQrCode {

    /**
     * The text of the QR code in the bitmap, or null when it holds none.
     */
    String decodeQrcode(Bitmap bitmap);

    /**
     * Opens the scanner.
     */
    void scan(Context context);

    Bitmap encodeAsBitmap(String content, int size);
}
