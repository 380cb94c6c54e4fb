/*
 * Replacement span that draws its text on a rounded rectangle of one color, with an optional icon
 * before the text and an optional replacement text color. getSize computes textWidth and stores it
 * in a field, and draw reuses that value as the background's width, so draw depends on getSize
 * having run for the same text. The icon is reloaded from resources on every getSize and draw
 * call. The second constructor leaves iconRes at 0, which means no icon.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

public class RoundBackgroundSpan extends ReplacementSpan {
    private int radius;
    private int iconRes;
    private int backgroundColor;
    private Context context;
    private int textWidth;
    private int altTextColor;
    private boolean useAltTextColor;

    public RoundBackgroundSpan(Context context, int iconRes, int backgroundColor, int radius) {
        this.context = context;
        this.iconRes = iconRes;
        this.backgroundColor = backgroundColor;
        this.radius = radius;
    }

    public RoundBackgroundSpan(Context context, int backgroundColor, int radius, boolean useAltTextColor, int altTextColor) {
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        this.useAltTextColor = useAltTextColor;
        this.altTextColor = altTextColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        textWidth = 0;
        Drawable icon = loadIcon();
        if (icon != null) {
            // The bounds were set to the intrinsic size, so right equals the icon's width.
            textWidth += icon.getBounds().right;
        }
        float textLength = paint.measureText(text, start, end);
        // The radius also serves as horizontal padding on each side: a 20px icon, 100px of text
        // and a radius of 8 give 20 + 116 = 136.
        textWidth += (int) (textLength + radius * 2);
        return textWidth;
    }

    private Drawable loadIcon() {
        try {
            // Only positive resource ids are tried; a missing resource or any other Throwable
            // gives null, the same as having no icon.
            if (iconRes > 0) {
                Drawable drawable = context.getResources().getDrawable(iconRes);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        } catch (Throwable ignored) {

        }
        return null;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        canvas.save();
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        // The background runs from the font's ascent to its descent around the baseline, with 3px
        // extra above and below.
        RectF textBGRect = new RectF(x, y + paint.ascent() - 3, x + textWidth, y + paint.descent() + 3);
        canvas.drawRoundRect(textBGRect, radius, radius, paint);
        // The color chosen here is the one the drawText call below uses.
        if (useAltTextColor) {
            paint.setColor(altTextColor);
        } else {
            paint.setColor(color);
        }

        canvas.restore();
        int iconWidth = 0;
        Drawable drawable = loadIcon();
        if (drawable != null) {
            iconWidth = drawable.getBounds().width();

            float iconX = x + radius;
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            // These values center the icon at y + (ascent + descent) / 2, the middle of the glyph
            // box: with y 50, ascent -40, descent 10 and a 20px icon, top is 25.
            bottom = (metricsInt.descent + y + y);
            top = ((bottom + metricsInt.ascent) / 2) - (drawable.getBounds().bottom / 2);
            canvas.save();
            canvas.translate(iconX, top);
            drawable.draw(canvas);
            canvas.restore();
        }

        canvas.save();
        // The text starts after the left padding (the radius) and the icon.
        canvas.drawText(text, start, end, x + radius + iconWidth, y, paint);
        canvas.restore();
    }
}
