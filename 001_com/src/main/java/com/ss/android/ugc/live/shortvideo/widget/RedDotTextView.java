/*
 * Draws a text view with an optional filled red circle over its text. Position, radius and initial
 * visibility come from styled attributes, and setRedDotVisibility toggles the circle and redraws.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.live.liveshortvideo_so.R;

public class RedDotTextView extends AutoRTLTextView {

    private Paint mPaint;
    /**
     * 4 equals View.INVISIBLE, so the dot starts hidden.
     */
    private int tipVisibility = 4;
    private int redbotSize;
    private float mCenterX;
    private float mCenterY;
    private TypedArray typedArray;

    public RedDotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RedDotTextView(Context context) {
        super(context);
        init(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tipVisibility == VISIBLE) {
            // The centre is read from the retained TypedArray on every draw that shows the dot.
            mCenterX = typedArray.getDimensionPixelSize(0, 0);
            mCenterY = typedArray.getDimensionPixelOffset(1, 0);
            canvas.drawCircle(mCenterX, mCenterY, redbotSize, mPaint);
        }
    }

    public void init(AttributeSet attrs) {
        // typedArray and mPaint are created only here and only when attrs is non-null.
        if (attrs != null) {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RedDotTextView);
            // Visibility uses index 3 with default INVISIBLE, and radius uses index 2 with default
            // 5px. The TypedArray is kept because onDraw reads from it later.
            tipVisibility = typedArray.getInt(3, INVISIBLE);
            redbotSize = typedArray.getDimensionPixelSize(2, 5);
            mPaint = new Paint();
            mPaint.setColor(Color.RED);
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
    }


    /**
     * @param visibility 红点的可见性
     * @description 设置红点可见性
     */
    public void setRedDotVisibility(int visibility) {
        tipVisibility = visibility;
        invalidate();
    }
}
