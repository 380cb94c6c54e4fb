/*
 * Draws an inline drawable vertically centred on the line's glyphs rather than resting on the
 * baseline. getSize reserves line height around the drawable and reports its width. draw then
 * shifts the canvas so the drawable's midpoint lands between the ascent and the computed baseline
 * value.
 */
package com.ss.android.ugc.live.widget;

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
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Splits the drawable height so it reaches a quarter font height further above the
            // baseline than below it. For example, drawable 40 and font 32 give top 12 and deta
            // 28, so ascent is -28, descent is 12, and the line is 40 px tall.
            int top = drHeight / 2 - fontHeight / 4;
            int deta = drHeight / 2 + fontHeight / 4;
            fm.ascent = -deta;
            fm.top = -deta;
            fm.bottom = top ;
            fm.descent = top;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

        int bl = y + fmPaint.descent + y;

        // 计算垫高
        int i = (fmPaint.ascent + bl) / 2;
        // Subtracting half the drawable's bottom puts its centre on i; restoring the canvas
        // afterward keeps later spans untranslated.
        int tb = i - b.getBounds().bottom / 2;

        canvas.save();
        canvas.translate(x, tb);
        b.draw(canvas);
        canvas.restore();
    }

}
