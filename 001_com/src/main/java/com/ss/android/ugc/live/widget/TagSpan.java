/*
 * Replacement span that draws text as a tag: an optional background drawable, an optional icon,
 * then the text in a fixed color, with padding inside the tag and margins outside it.
 * TagSpanBuilder collects the values through chained setters or its public fields, and build
 * copies them into the span's final fields. getSize stores the tag's inner width in textWidth, and
 * draw reuses it as the background's width, so draw depends on getSize having run first.
 */
package com.ss.android.ugc.live.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

public class TagSpan extends ReplacementSpan {
    private final int marginLeft;
    private final int marginRight;
    private final int paddingLeft;
    private final int paddingRight;
    private final int textColor;
    private final Drawable background;
    private final int backgroundWidth;
    private final int backgroundHeight;
    private final Drawable icon;
    private final int iconWidth;
    private final int iconHeight;
    /**
     * Tag width without margins: the text, the icon and both paddings.
     */
    private int textWidth;

    private TagSpan(TagSpanBuilder builder)   {
        background = builder.backgroud;
        backgroundHeight = builder.backgroudHeight;
        backgroundWidth = builder.backgroudWidth;
        textColor = builder.textColor;
        paddingLeft = builder.paddingLeft;
        paddingRight = builder.paddingRight;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
        icon = builder.icon;
        iconWidth = builder.iconWidth;
        iconHeight = builder.iconHeight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float measureText = paint.measureText(text, start, end);
        // Example: 60px of text, a 16px icon, 6px padding on each side and 4px margins on each
        // side give a textWidth of 88 and a reported size of 96.
        textWidth = (int)measureText + iconWidth + paddingLeft + paddingRight;
        return textWidth + marginLeft + marginRight;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int viewTop = top;
        int viewBottom = bottom;

        int paddingX = (int) x + marginLeft;
        // The line's height; the background, icon and text are each centered vertically within it.
        int height = viewBottom - viewTop;
        if (background != null) {
            // The background starts after the left margin, spans textWidth, and is centered in the
            // line: in a 40px line, a 24px background starts 8px below the top.
            background.setBounds(paddingX, (height - backgroundHeight)/ 2 + viewTop, paddingX + textWidth, (height - backgroundHeight)/ 2 + viewTop + backgroundHeight);
            background.draw(canvas);
        }

        if (icon != null) {
            // The icon is centered the same way and starts after the left padding.
            icon.setBounds(paddingX + paddingLeft, (height - iconHeight)/ 2 + viewTop, paddingX + paddingLeft + iconWidth, (height - iconHeight)/ 2 + viewTop + iconHeight);
            icon.draw(canvas);
            // Moves the x cursor past the padding and the icon, so the text follows the icon.
            paddingX += paddingLeft + iconWidth;
        }

        int fontHeight = fm.descent - fm.ascent;
        paint.setColor(textColor);
        // Without an icon the cursor has not moved, so the left padding is added here. The
        // baseline centers the font box in the line: a 40px line with ascent -30 and descent 8
        // gives fontHeight 38 and a baseline at bottom - 1 - 8.
        canvas.drawText(text, start, end, icon != null ? paddingX : paddingX + paddingLeft, viewBottom - ((height - fontHeight) / 2) - fm.descent, paint);
    }


    /**
     * Each setter returns the builder for chaining. Ints left unset stay 0, and textColor defaults
     * to white.
     */
    public static class TagSpanBuilder {
        public int marginLeft;

        public int marginRight;

        public int paddingLeft;

        public int paddingRight;

        public int textColor = Color.WHITE;

        public Drawable backgroud;

        public int backgroudWidth;

        public int backgroudHeight;

        public Drawable icon;

        public int iconWidth;

        public int iconHeight;

        public TagSpanBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TagSpanBuilder setMarginLeft(int marginLeft) {
            this.marginLeft = marginLeft;
            return this;
        }

        public TagSpanBuilder setMarginRight(int marginRight) {
            this.marginRight = marginRight;
            return this;
        }

        public TagSpanBuilder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public TagSpanBuilder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public TagSpanBuilder setBackgroud(Drawable backgroud) {
            this.backgroud = backgroud;
            return this;
        }

        public TagSpanBuilder setBackgroudWidth(int backgroudWidth) {
            this.backgroudWidth = backgroudWidth;
            return this;
        }

        public TagSpanBuilder setBackgroudHeight(int backgroudHeight) {
            this.backgroudHeight = backgroudHeight;
            return this;
        }

        public TagSpanBuilder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public TagSpanBuilder setIconWidth(int iconWidth) {
            this.iconWidth = iconWidth;
            return this;
        }

        public TagSpanBuilder setIconHeight(int iconHeight) {
            this.iconHeight = iconHeight;
            return this;
        }

        /**
         * Each call makes a new span from the builder's current values.
         */
        public TagSpan build() {
            return new TagSpan(this);
        }
    }
}
