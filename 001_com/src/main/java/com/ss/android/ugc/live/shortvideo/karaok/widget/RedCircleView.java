/*
 * Draws a red circle outline with a 4dp stroke, centred at (40dp, 40dp) with a 37dp radius. The
 * stroke is centred on the radius, so it spans 35dp to 39dp from the centre and fits in an 80dp
 * square. The Paint is built once in the constructor and reused by onDraw.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RedCircleView extends View {

    public RedCircleView(Context context) {
        this(context, null);
    }

    private Paint mPaint;

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.parseColor("#ff2200"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dip2Px(getContext(), 4));
    }

    public RedCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(dip2Px(getContext(), 40), dip2Px(getContext(), 40),
                dip2Px(getContext(), 37), mPaint);
    }

    /**
     * Adds 0.5 so an int cast rounds to nearest. Here the float is used as is, so at density 2,
     * 40dp gives 80.5px.
     */
    public static float dip2Px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (dp * scale + 0.5f);
    }
}
