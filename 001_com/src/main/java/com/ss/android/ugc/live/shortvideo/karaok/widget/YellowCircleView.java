/*
 * Draws one anti-aliased stroked ring, 2dp wide, with radius 32dp and centre (34dp, 34dp), using a
 * paint built once in init.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class YellowCircleView extends View {

    private Paint mPaint;

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.parseColor("#ffc95c"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dip2Px(getContext(), 2));
    }

    public YellowCircleView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the 32dp radius, so the outer edge reaches 33dp and fits inside
        // a 68dp square at the origin. The view's size is not enforced here.
        canvas.drawCircle(dip2Px(getContext(), 34), dip2Px(getContext(), 34),
                dip2Px(getContext(), 32), mPaint);
    }

    public YellowCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The 0.5 rounding offset is added but the result stays a float. For example, 2dp at density
     * 3.0 gives 6.5.
     */
    public static float dip2Px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    public YellowCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
