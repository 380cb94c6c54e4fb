/*
 * Draws an ImageSpan's drawable centered vertically on the font's ascent-to-descent box instead of
 * sitting on the baseline. getSize widens the line metrics so a tall drawable fits, and draw
 * shifts the canvas to the matching spot.
 */
package com.ss.android.ugc.flame.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        // fm is non-null only when the layout asks for line metrics, so the text box comes from
        // the paint's own metrics. Example: ascent -20 and descent 5 give centerY -8; a drawable
        // 30 high then gives ascent and top -23, and bottom and descent 7.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The advance width is rect.right, which is the drawable width when its bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int fontHeight = fm.descent - fm.ascent;
        // With the same numbers, tranY is 5 + y - 12 - 15 = y - 22. That puts the drawable's top
        // 22 pixels above baseline y, centered on the font box.
        int tranY = fm.descent + y - fontHeight / 2 - (d.getBounds().bottom - d.getBounds().top) / 2;
        canvas.translate(x, tranY);
        d.draw(canvas);
        canvas.restore();
    }
}
