/*
 * Draws a badge on top of a text view: an optional filled circle plus a centred string such as a
 * count. setDotNumber stores the string and resizes the view's layout params to the width from
 * getRealWidth and a fixed 16dp height. onDraw repeats the width calculation to place the circle
 * and the text. Colours, radius and circle mode are set through separate setters and take effect
 * on the next draw.
 */
package com.ss.android.ugc.live.main.redpoint.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;

public class StringDotView extends AppCompatTextView {
    private Paint dotPaint;
    private Paint dotTextPaint;
    private Context context;
    private String dotNumber;
    private float dotTextSize;
    private boolean drawCircle;
    private float textOffsetTop;
    private float textOffsetBottom;
    private float radius;
    private float dotHeight;

    /**
     * Badge height and minimum width in dp, converted to pixels in the constructor, in
     * setDotNumber and in getRealWidth.
     */
    private static final Integer dotSizeDp = 16;
    private static final Integer dotTextSizeSp = 12;

    public StringDotView(Context context) {
        this(context, null);
    }

    public StringDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StringDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        dotPaint = new Paint();
        dotPaint.setColor(context.getResources().getColor(R.color.aje));
        dotPaint.setAntiAlias(true);
        dotTextPaint = new Paint();
        dotTextPaint.setColor(context.getResources().getColor(R.color.ajk));
        dotTextPaint.setAntiAlias(true);
        dotTextSize = UIUtils.sp2px(context, dotTextSizeSp);
        dotTextPaint.setTextSize(dotTextSize);
        dotTextPaint.setTextAlign(Paint.Align.CENTER);
        // These are half of the font's top extent (negative, above the baseline) and half of its
        // bottom extent (positive, below it). getTextY subtracts both so the glyphs sit around the
        // vertical centre.
        textOffsetTop = dotTextPaint.getFontMetrics().top / 2;
        textOffsetBottom = dotTextPaint.getFontMetrics().bottom / 2;
        drawCircle = false;
        dotHeight = UIUtils.dip2Px(context, dotSizeDp);
    }

    public void setDotColor(int color) {
        dotPaint.setColor(context.getResources().getColor(color));
    }

    public void setDotTextColor(int color) {
        dotTextPaint.setColor(context.getResources().getColor(color));
    }

    public void setDotTextSize(int dotTextSize) {
        this.dotTextSize = UIUtils.sp2px(context, dotTextSize);
    }

    /**
     * Null or empty strings are ignored, which keeps the previous number and size. The view must
     * already have layout params, because getLayoutParams is used without a null check before the
     * new width and height are set.
     */
    public void setDotNumber(String dotNumber) {
        if (!TextUtils.isEmpty(dotNumber)) {
            this.dotNumber = dotNumber;
            invalidate();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = (int) getRealWidth();
            layoutParams.height = (int) UIUtils.dip2Px(context, dotSizeDp);
            setLayoutParams(layoutParams);
        }
    }

    public String getDotNumber() {
        return dotNumber;
    }

    private int getTextY() {
        // The height is halved with integer division before the float offsets are applied.
        // Example: measured height 48, top -14 and bottom 4 give offsets -7 and 2, so the baseline
        // is 24 + 7 - 2 = 29.
        int textY = (int) ((getMeasuredHeight() / 2 - textOffsetTop) - textOffsetBottom);
        return textY;
    }

    /**
     * Returns max(text width + 4dp, 16dp) + 4dp. After the first clamp realWidth is always at
     * least baseWidth, so the second 4dp is always added. Example at density 2: "9" measuring 14px
     * gives 22, raised to 32, then 40; "99+" measuring 40px gives 48, then 56.
     */
    private float getRealWidth() {
        float baseWidth = UIUtils.dip2Px(context, dotSizeDp);
        float textWidth = dotTextPaint.measureText(dotNumber) + UIUtils.dip2Px(context, 4);
        float realWidth = textWidth;
        if (textWidth < baseWidth) {
            realWidth = baseWidth;
        }
        if (realWidth >= baseWidth) {
            realWidth = realWidth + UIUtils.dip2Px(context, 4);
        }
        return realWidth;
    }


    /**
     * Only stores the flag. No invalidate is called here, so the circle appears or disappears on
     * the next onDraw.
     */
    public void isDrawCircle(boolean drawCircle) {
        this.drawCircle = drawCircle;
    }

    /**
     * A radius of 0 makes onDraw use half the badge width instead, giving a circle as wide as the
     * badge.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float realWidth = getRealWidth();
        if (drawCircle) {
            float dotRadius = radius != 0.0f ? radius : realWidth / 2;
            // The circle is centred on half the computed width and half the fixed 16dp height, not
            // on the view's measured size.
            canvas.drawCircle(realWidth / 2, dotHeight / 2, dotRadius, dotPaint);
        }
        if (!TextUtils.isEmpty(dotNumber)) {
            // The paint uses Align.CENTER, so x is the horizontal midpoint of the text, which
            // matches the circle's centre.
            canvas.drawText("" + dotNumber, realWidth / 2, getTextY(), dotTextPaint);
        }

    }
}
