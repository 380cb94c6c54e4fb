/*
 * Text view that paints a filled red circle over its text when the dot visibility equals VISIBLE.
 * Position, radius and initial visibility come from the RedDotTextView styleable, and the centre
 * and visibility can be changed at runtime.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.live.R;

public class RedDotTextView extends AutoRTLTextView {

    private TypedArray styledAttributes;

    private Paint paint;
    private int radius;
    private float centerX;
    private float centerY;
    private int redDotVisibility = View.INVISIBLE;

    /**
     * Does not invalidate, so a new centre appears only on the next redraw, for example after
     * setRedDotVisibility.
     */
    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setRedDotVisibility(int redDotVisibility) {
        this.redDotVisibility = redDotVisibility;
        invalidate();
    }

    public RedDotTextView(Context context) {
        super(context);
        init(null);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RedDotTextView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        init(attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing after super puts the dot on top of the text.
        super.onDraw(canvas);
        if (redDotVisibility == VISIBLE) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }

    /**
     * Values are filled in and paint is created only when an attribute set is given; without one,
     * radius and centre stay 0 and visibility stays INVISIBLE. Indexes 0 to 3 read centreX,
     * centreY, radius (default 5 px) and visibility.
     */
    public void init(AttributeSet set) {
        if (set != null) {
            styledAttributes = getContext().obtainStyledAttributes(set, R.styleable.RedDotTextView);
            redDotVisibility = styledAttributes.getInt(3,
                    View.INVISIBLE);
            radius = styledAttributes.getDimensionPixelSize(2,
                    5);
            centerX = styledAttributes.getDimensionPixelSize(0, 0);
            centerY = styledAttributes.getDimensionPixelOffset(1, 0);

            paint = new Paint();
            paint.setColor(Color.RED);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
    }
}
