/*
 * Draws an ImageSpan drawable centred vertically on the text line, both when the layout measures
 * line height in getSize and when the drawable is painted in draw.
 */
package com.ss.android.ugc.live.flame.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span that is vertically centered on the text line.
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect mDrawableBounds = getDrawable().getBounds();
        // fm is null when the caller only needs the width, so the metrics are left alone.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drawHeight = mDrawableBounds.bottom - mDrawableBounds.top;
            int centerY = fmPaint.ascent + fontHeight / 2;

            fm.ascent = centerY - drawHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drawHeight / 2;
            fm.descent = fm.bottom;
        }
        return mDrawableBounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // y is the baseline, so the font centre lies fontHeight / 2 above the descent line.
        // Example: y 100, descent 8, fontHeight 38 gives centerY 89, and a 40-pixel drawable is
        // translated to 69.
        int centerY = y + fmPaint.descent - fontHeight / 2;
        int transY = centerY -
                (b.getBounds().bottom - b.getBounds().top) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        // Restores the canvas so the translation does not affect later text drawing.
        canvas.restore();
    }
}
