/*
 * Keeps an inline drawable centered on the text line instead of sitting on the baseline. getSize
 * reports the drawable's width and rewrites the line's font metrics so the line height matches the
 * drawable. draw then shifts the canvas so the drawable's middle meets the middle of the text's
 * ascent-to-descent band.
 */
package com.ss.android.chat.message.moment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span drawn vertically centered against the surrounding text.
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Splits the drawable height around the text center. With a 40px drawable and a 20px
            // font, top is 15 and bottom 25, so ascent -25 and descent 15 span exactly 40.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The right edge is used as the width. This matches the real width only when the bounds
        // start at 0, as MomentTextUtils sets them.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Baseline times two plus descent plus ascent, halved below, is the middle of the text
        // band. With baseline 100, ascent -28 and descent 8, that is 90, so a 40px drawable is
        // drawn from 70 to 110.
        int transY = y + y + fontMetricsInt.descent + fontMetricsInt.ascent;

        transY = transY / 2 - b.getBounds().bottom / 2;
        //translate at Y to keep in gravity_center_vertical.if show it in gravity_bottom,you should use the [top] to computing，translate can keep in center。
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
