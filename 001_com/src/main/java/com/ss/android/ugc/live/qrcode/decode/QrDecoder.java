/*
 * Reads the text of a barcode from an Android Bitmap synchronously with ZXing's MultiFormatReader.
 * It makes a second attempt with a different wrapper and returns null when neither attempt reads
 * anything.
 */
package com.ss.android.ugc.live.qrcode.decode;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.g;
import com.google.zxing.common.i;

public class QrDecoder {
    public String syncDecodeQRCode(Bitmap bmp) {
        RGBLuminanceSource source = null;
        String result = null;
        try {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            // Copies every ARGB pixel, row by row, into one array of width times height ints,
            // which RGBLuminanceSource reads as luminance.
            int[] pixels = new int[width * height];
            bmp.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width,height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new i(source));
            // decode throws when no code is found, which sends control to the second attempt
            // below.
            result = new MultiFormatReader().decode(binaryBitmap).getText();
        } catch (Exception e) {
            // retry with the other binarizer
            try {
                // source is still null when the bitmap was null or the pixel copy failed. In that
                // case no retry happens and null is returned.
                if (source != null) {
                    BinaryBitmap binaryBitmap1 = new BinaryBitmap(new g(source));
                    // A failure of the second attempt is swallowed as well, leaving result null.
                    result = new MultiFormatReader().decode(binaryBitmap1).getText();
                }
            } catch (Throwable throwable) {
            }
        }
        return result;
    }
}
