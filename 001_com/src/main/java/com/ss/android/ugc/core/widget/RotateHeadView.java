/*
 * Draws three round-capped arcs of 80 degrees, spaced 120 degrees apart, and turns them a full
 * circle every 2400 ms with a linear animator that repeats without end. Each animation frame
 * stores the angle and redraws. The animator runs only while the view is attached and its own
 * visibility is VISIBLE; this is rechecked on attach, on visibility changes and in setVisibility,
 * and the animator is cancelled on detach.
 */
package com.ss.android.ugc.core.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring of arcs that turns around an avatar while its owner is live. It turns only while shown.
 */
public class RotateHeadView extends View {

    private static final int ARC_COUNT = 3;
    private static final float ARC_SWEEP = 80f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final ValueAnimator rotation;
    private float angle;

    public RotateHeadView(Context context) {
        this(context, null);
    }

    public RotateHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 2 dp converted to pixels, for example 6 px at a density of 3.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics()));
        paint.setColor(Color.parseColor("#FF2B54"));
        rotation = ValueAnimator.ofFloat(0f, 360f);
        rotation.setDuration(2400);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    private void updateRotation() {
        // rotation is final but still null if this runs from the superclass constructor before it
        // has been assigned, so the guard returns early in that case.
        if (rotation == null) {
            return;
        }
        boolean shouldRun = isAttachedToWindow() && getVisibility() == VISIBLE;
        // Checking isStarted avoids restarting a running animator, which would jump the angle back
        // to 0; a cancelled animator keeps its last angle until it is started again from 0.
        if (shouldRun && !rotation.isStarted()) {
            rotation.start();
        } else if (!shouldRun && rotation.isStarted()) {
            rotation.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rotation.cancel();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRotation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateRotation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width so the stroke stays inside the view: with a
        // width of 100 px and a 6 px stroke, the oval spans 3 to 97.
        float inset = paint.getStrokeWidth() / 2f;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float step = 360f / ARC_COUNT;
        for (int i = 0; i < ARC_COUNT; i++) {
            canvas.drawArc(oval, angle + i * step, ARC_SWEEP, false, paint);
        }
    }
}
