/*
 * Renders one line of text into a transparent ARGB bitmap of the requested size and writes it out
 * as a PNG file. createTextPng takes every setting from a UserPngInfo: font file, size, color,
 * optional shadow, horizontal alignment and destination path. It draws the text vertically
 * centered, then hands the bitmap to savePng. It returns the destination path whether or not
 * saving succeeded.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.model.UserPngInfo;

import java.io.FileOutputStream;
import java.io.IOException;

public class PngCreator {

    private PngCreator() {
    }

    public static String createTextPng(UserPngInfo userPngInfo) {
        String desPath = userPngInfo.getSaveTo();
        Bitmap bitmap = Bitmap.createBitmap(userPngInfo.getWidth(), userPngInfo.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        String userFont = userPngInfo.getFontFile();
        Typeface typeface = Typeface.DEFAULT;
        // A font file that does not exist falls back to the default typeface.
        if (EnvUtils.fileOperation().checkFileExists(userFont)) {
            typeface = Typeface.createFromFile(userFont);
        }
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(userPngInfo.getFontSize());
        // Color.parseColor expects a form like "#RRGGBB" and throws IllegalArgumentException for a
        // string it cannot parse.
        int textColor = Color.parseColor(userPngInfo.getFontColor());
        textPaint.setColor(textColor);
        if (userPngInfo.isHasShadow()) {
            int shadowColor = ContextCompat.getColor(EnvUtils.context(), R.color.b9j);
            // The shadow reuses the resource color's RGB with alpha 153 of 255, a blur radius of 2
            // and a 5 pixel downward offset.
            textPaint.setShadowLayer(2, 0, 5, Color.argb(153, Color.red(shadowColor), Color.green(shadowColor),
                    Color.blue(shadowColor)));
        }
        float dx = 0;
        String align = userPngInfo.getTextAlign();
        // Alignment values other than center, left and right leave dx at 0, the same as left. For
        // center with a width of 200 and text measuring 80, dx is 60.
        if (TextUtils.equals(align, "center")) {
            dx = (userPngInfo.getWidth() - textPaint.measureText(userPngInfo.getText())) / 2;
        } else if (TextUtils.equals(align, "left")) {
            dx = 0;
        } else if (TextUtils.equals(align, "right")) {
            dx = (userPngInfo.getWidth() - textPaint.measureText(userPngInfo.getText()));
        }

        Rect textBound = new Rect();
        textPaint.getTextBounds(userPngInfo.getText(), 0,
                userPngInfo.getText().length(), textBound);

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centers the font's top-to-bottom box in the bitmap. With height 100, top -30 and bottom
        // 8, the box's top lands at 31 and the baseline at 61.
        int baseLine = (userPngInfo.getHeight() -
                fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        canvas.drawText(userPngInfo.getText(), dx, baseLine, textPaint);
        savePng(desPath, bitmap);
        return desPath;
    }

    /**
     * Returns false if opening the file or compressing throws. A failure on close is ignored and
     * still yields true.
     */
    public static boolean savePng(String path, Bitmap pngBitmap) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            pngBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                // Ignored
            }
        }
        return true;
    }

}
