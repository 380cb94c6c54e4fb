/*
 * Draws a level string onto an existing bitmap in the given color, sizing the text from the bitmap
 * height and centering it in the strip to the right of a square as wide as the bitmap is tall. A
 * single static Paint is shared and changed by every call.
 */
package com.bytedance.android.livesdk.badge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.bytedance.android.livesdk.utils.TypefaceUtils;

public class NobleBadgeRenderer {
    private static Paint paint;

    static {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public static void processNobleBadgeBitmap(Context context, int color, Bitmap resultBitmap, String levelStr) {

        if(resultBitmap == null || levelStr==null) {
            return;
        }

        paint.setColor(color);
        Typeface typeface = TypefaceUtils.getDefaultNumTypeface(context);
        if(typeface!=null) {
            paint.setTypeface(typeface);
        }
        float maxLengthForWidth = (float) resultBitmap.getWidth();
        float maxLength = (float) resultBitmap.getHeight();
        // Text size is 55% of the bitmap height, so a 40-pixel-tall badge gets 22-pixel text.
        paint.setTextSize(maxLength * 0.55F);
        float textLength = paint.measureText(levelStr);
        Canvas canvas = new Canvas(resultBitmap);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight =fontMetrics.bottom-fontMetrics.top;
        // Adding the absolute top metric to this offset turns it into a baseline that centers the
        // full text box vertically.
        float startY = (maxLength-textHeight) / 2.0F;
        // The x coordinate is height + (width - height - textLength) / 2; for example, width 100,
        // height 40 and text 20 wide put the text at 60.
        canvas.drawText(levelStr, (maxLengthForWidth - maxLength - textLength) / 2.0F + maxLength, startY + Math.abs(fontMetrics.top), paint);
    }
}
