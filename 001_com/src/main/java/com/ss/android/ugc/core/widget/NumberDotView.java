/*
 * A view that draws a number centred in its bounds, optionally over a filled circle. The
 * constructor sets up one paint for the circle and one for the text, with 12sp text by default and
 * the circle turned off. It also caches half the font's top and bottom metrics, which getTextY
 * uses to centre the text vertically. Setters change paints or flags in place and, except
 * setDotNumber, do not invalidate.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;

/**
 * 带数字的圆点
 */

public class NumberDotView extends View
{
    /**
     * Number to show; stays 0, meaning nothing drawn, until a positive value is set.
     */
    private int     dotNumber;
    private Context context;
    private Paint  dotPaint;
    private Paint  textPaint;
    private float  textSize;
    /**
     * Half of the font's top and bottom metrics, recomputed whenever the text size changes so
     * centring stays correct.
     */
    private float  textOffsetTop;
    private float  textOffsetBottom;
    private float  radius;
    private boolean circleEnabled;

    public NumberDotView(Context context)
    {
        this(context, null);
    }

    public NumberDotView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NumberDotView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        dotPaint = new Paint();
        dotPaint.setColor(context.getResources().getColor(R.color.aje));
        dotPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.ajk));
        textPaint.setAntiAlias(true);
        textSize = UIUtils.sp2px(context, 12f);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textOffsetTop = textPaint.getFontMetrics().top / 2;
        textOffsetBottom = textPaint.getFontMetrics().bottom / 2;
        circleEnabled = false;
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setDotColor(int color)
    {
        dotPaint.setColor(context.getResources().getColor(color));
    }

    /**
     * Non-positive numbers are ignored, so the last positive number stays shown.
     */
    public void setDotNumber(int number)
    {
        if (number > 0)
        {
            dotNumber = number;
            invalidate();
        }
    }

    public void setDotTextColor(int color)
    {
        textPaint.setColor(context.getResources().getColor(color));
    }

    /**
     * The int is treated as sp and converted to pixels.
     */
    public void setDotTextSize(int textSize)
    {
        this.textSize = UIUtils.sp2px(context, textSize);
        textPaint.setTextSize(this.textSize);
        textOffsetTop = textPaint.getFontMetrics().top / 2;
        textOffsetBottom = textPaint.getFontMetrics().bottom / 2;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (circleEnabled)
        {
            // 默认半径为宽度的一半
            float localRadius = getMeasuredWidth() / 2;
            // A radius of 0 means not set, so the half-width default applies.
            if (radius != 0)
            {
                localRadius = radius;
            }
            // Integer division: a 41px width puts the centre at 20.
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, localRadius, dotPaint);
        }
        if (dotNumber > 0)
        {
            canvas.drawText("" + dotNumber, getMeasuredWidth() / 2, getTextY(), textPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Baseline = h/2 - (top + bottom)/2, centring the glyph box. With height 40, top -20 and
     * bottom 6: 20 + 10 - 3 = 27.
     */
    private int getTextY()
    {
        return (int) ((getMeasuredHeight() / 2 - textOffsetTop) - textOffsetBottom);
    }

    /**
     * Only flips the flag; the circle appears on the next draw.
     */
    public void isDrawCircle(boolean b)
    {
        circleEnabled = b;
    }

    /**
     * Any non-zero value replaces the half-width default radius in onDraw.
     */
    public void setRadius(int radius)
    {
        this.radius = radius;
    }
}
