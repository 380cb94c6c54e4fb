/*
 * ZXing Writer that encodes only QR codes and scales the module grid by a whole-number factor.
 * encode checks the arguments and hints, then builds a QRCode with the library Encoder.
 * renderMatrix turns the code's byte matrix into a BitMatrix of set and clear pixels. The quiet
 * zone affects only the scale factor, and the rendered output is trimmed to the scaled modules
 * themselves.
 */
package com.ss.android.ugc.live.qrcode.encode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

public final class QrMatrixWriter implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
            throws WriterException {
        // Same as the five-argument form with no hints, so error correction level L and quiet zone
        // 4 apply.
        return encode(contents, format, width, height, null);
    }

    /**
     * Example: a 21-module matrix with quiet zone 4 and width 200 gives qrWidth 29, multiple 6 and
     * padding 37. The output therefore shrinks to 126 pixels wide with no border. A width of 0
     * gives multiple 1 and an output 21 pixels wide.
     */
    private static BitMatrix renderMatrix(QRCode code, int width, int height, int quietZone) {
        ByteMatrix matrix = code.getMatrix();
        if (matrix == null) throw new IllegalStateException();
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int qrWidth = matrixWidth + (quietZone * 2);
        int qrHeight = matrixHeight + (quietZone * 2);
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);
        // The same factor is used on both axes so modules stay square. It is at least 1 because
        // the output is never smaller than the size including the quiet zone.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        int padding = (outputWidth - (matrixWidth * multiple)) / 2;
        int topPadding = (outputHeight - (matrixHeight * multiple)) / 2;
        // padding is never negative here, because multiple times qrWidth never exceeds
        // outputWidth. Subtracting it twice removes the margins, and an odd leftover keeps one
        // blank edge column: width 201 gives 127 pixels with the last column empty.
        if (padding >= 0) {
            outputWidth -= 2 * padding;
            padding = 0;
        }
        if (topPadding >= 0) {
            outputHeight -= 2 * topPadding;
            topPadding = 0;
        }
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        int y = topPadding;
        for (int matrixY = 0; matrixY < matrixHeight; y += multiple, matrixY++) {
            int x = padding;
            for (int matrixX = 0; matrixX < matrixWidth; x += multiple, matrixX++) {
                if (matrix.get(matrixX, matrixY) == 1) {
                    // Each dark module fills a multiple-by-multiple square at its scaled position.
                    output.setRegion(x, y, multiple, multiple);
                }
            }
        }
        return output;
    }

    @Override
    public BitMatrix encode(String contents,
                           BarcodeFormat format,
                           int width,
                           int height,
                           Map<EncodeHintType, ?> hints)
            throws WriterException {

        // A null contents throws NullPointerException here before any of the argument checks.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }
        // Zero is allowed and yields the smallest output, one pixel per module.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' +
                    height);
        }

        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        int quietZone = 4;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // The hint's string form must name a level such as L, M, Q or H, otherwise valueOf
                // throws IllegalArgumentException.
                errorCorrectionLevel =
                        ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // A non-numeric margin makes parseInt throw NumberFormatException.
                quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
        }

        // The full hints map, including the charset, is passed to the library encoder.
        QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
        return renderMatrix(code, width, height, quietZone);
    }
}
