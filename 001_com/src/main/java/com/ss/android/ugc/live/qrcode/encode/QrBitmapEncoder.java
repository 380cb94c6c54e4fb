/*
 * Renders a string as a black-and-white QR code Bitmap. It picks a charset hint from the
 * characters and asks QrMatrixWriter for a module matrix sized from the given number. It then
 * paints each matrix cell as one opaque black or white pixel.
 */
package com.ss.android.ugc.live.qrcode.encode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public final class QrBitmapEncoder {
    private static final String TAG = QrBitmapEncoder.class.getSimpleName();

    /**
     * Returns "UTF-8" as soon as any char is above 255, and null when every char fits in one byte.
     * For example, "abc" gives null, while a string containing U+4E2D gives UTF-8.
     */
    private static String getEncodingCharset(CharSequence contents) {
        String encoding = null;
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 255) {
                encoding = "UTF-8";
                break;
            }
        }
        return encoding;
    }

    public static Bitmap encodeAsBitmap(String stringToGenerateQRCode, final int blackRgb) throws WriterException {
        // A null string gives a null bitmap rather than an exception.
        if (null == stringToGenerateQRCode) {
            return null;
        }
        final String encoding = getEncodingCharset(stringToGenerateQRCode);
        Map<EncodeHintType, Object> hintMap = null;

        // Hints exist only in the UTF-8 case, and only then is the margin hint 0. With null hints,
        // the writer keeps its quiet zone of 4 and the library's default charset.
        if (null != encoding) {
            hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hintMap.put(EncodeHintType.CHARACTER_SET, encoding);
            hintMap.put(EncodeHintType.MARGIN, 0);
        }
        final BarcodeFormat format = BarcodeFormat.QR_CODE;
        final Writer writer = new QrMatrixWriter();
        BitMatrix bitMatrix;

        try {
            // blackRgb is used as both the requested width and height. Empty content makes the
            // writer throw IllegalArgumentException, which yields null here, while a
            // WriterException reaches the caller.
            bitMatrix = writer.encode(stringToGenerateQRCode, format, blackRgb, blackRgb, hintMap);
        } catch (final IllegalArgumentException ille) {
            return null;
        }

        // Convert to a new Bitmap
        final int width = bitMatrix.getWidth();
        final int height = bitMatrix.getHeight();
        final int[] pixels = new int[width * height];
        int offset;
        for (int y = 0; y < height; y++) {
            offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black and all others opaque white, so the bitmap has
                // no transparency.
                pixels[offset + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }

        // The bitmap takes the matrix size, which can be smaller than the requested size because
        // the writer trims its output to whole module multiples.
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }
}
