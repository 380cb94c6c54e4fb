/*
 * Draws an animated three-bar equaliser icon whose bar tops rise on separate periods of 800, 480
 * and 640 ms. Each frame derives positions from the wall-clock time elapsed since construction,
 * not from a frame count. It then schedules the next frame 40ms later, so the animation keeps
 * running while the view draws. The bars use three fixed colours unless the styled attribute gives
 * one colour for all.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.live.liveshortvideo_so.R;

public class MyMusicView extends View {

    private Paint mPaint;
    private final float topMatgin;
    private long startTime;
    private long nowTime;
    /**
     * Each array is x0, y0, x1, y1 for drawLines: the constructor sets both x values and the
     * bottom y1, and onDraw sets the top y0 each frame.
     */
    float[] pts1 = {5, 45, 5, 0};
    float[] pts2 = {15, 45, 15, 0};
    float[] pts3 = {25, 45, 25, 0};
    private int mLineColor;

    int[] colors = {0xFFFF6600, 0xFFFF2200, 0xFFFF003C};
    private int max_offset;
    private final float m4DpinPx;
    private final float m8DpinPx;
    private final float m6DpinPx;

    public MyMusicView(Context context) {
        this(context, null);
    }

    public MyMusicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMusicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyMusicView);
        // Attribute index 1, 0 when unset; any non-zero colour replaces all three defaults.
        mLineColor = typedArray.getColor(1, 0);
        if (mLineColor != 0) {
            for (int i = 0; i < colors.length; i++) {
                colors[i] = mLineColor;
            }
        }
        float strokeWidth = UIUtils.dip2Px(context, 3);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setAntiAlias(true);
        startTime = System.currentTimeMillis();

        float middleSpace = UIUtils.dip2Px(context, 2);

        float marginLeft = UIUtils.dip2Px(context, 1.5f);
        pts1[0] = marginLeft;
        pts1[2] = marginLeft;

        // Bars sit one stroke width plus 2dp apart from a 1.5dp margin, at about 1.5dp, 6.5dp and
        // 11.5dp.
        pts2[2] = marginLeft + strokeWidth + middleSpace;
        pts2[0] = pts2[2];

        pts3[2] = pts2[0] + strokeWidth + middleSpace;
        pts3[0] = pts3[2];

        pts3[3] = UIUtils.dip2Px(context, 14);
        pts2[3] = pts3[3];
        pts1[3] = pts2[3];
        max_offset = (int) UIUtils.dip2Px(context, 12);
        topMatgin = UIUtils.dip2Px(context, 2);
        m4DpinPx = UIUtils.dip2Px(context, 4);
        m8DpinPx = UIUtils.dip2Px(context, 8);
        m6DpinPx = UIUtils.dip2Px(context, 6);
    }

    /**
     * Returns its input unchanged; overriding it would reshape how progress maps to bar height.
     */
    public float getProgress(float mOriginProgress) {
        return mOriginProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        nowTime = System.currentTimeMillis();
        long consumingTime = nowTime - startTime;
        float dy1 = consumingTime % 800;
        float mOriginProgress = getProgress(dy1 / 800);

        // max_offset + topMatgin is 14dp, the bar bottom, so bar 1 grows from 4dp to 12dp tall
        // over each 800ms cycle and then snaps back.
        pts1[1] = max_offset + topMatgin - (mOriginProgress * m8DpinPx + m4DpinPx);
        mPaint.setColor(colors[0]);
        canvas.drawLines(pts1, mPaint);

        float dy2 = consumingTime % 480f;
        float mOriginProgress2 = getProgress(dy2 / 480);
        // Bar 2 goes from 6dp to 12dp tall every 480ms.
        pts2[1] = max_offset + topMatgin - (mOriginProgress2 * m6DpinPx + m6DpinPx);
        mPaint.setColor(colors[1]);
        canvas.drawLines(pts2, mPaint);


        float dy3 = consumingTime % 640;
        float mOriginProgress3 = getProgress(dy3 / 640);
        pts3[1] = max_offset + topMatgin - (mOriginProgress3 * m8DpinPx + m4DpinPx);
        mPaint.setColor(colors[2]);
        canvas.drawLines(pts3, mPaint);
        // Schedules the next frame; 40ms gives about 25 frames per second.
        postInvalidateDelayed(40);
    }

}
