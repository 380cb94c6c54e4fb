/*
 * Draws a row of filled dots for a countdown, each dot more opaque than the one before it, and
 * removes one dot per second. start() sets the dot count and returns an Observable whose ticks
 * shrink curDotNum and redraw the view; nothing counts down until the caller subscribes. When the
 * start delay is over a second, the whole view pulses its alpha until the delay ends. onMeasure
 * sizes the view to fit dotNum dots, while onDraw draws only min(curDotNum, dotNum) of them.
 */
package com.ss.android.ugc.live.shortvideo.ksong.lyrics.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class KtvDotCountDownView extends View {

    public static final float DOT_RADIUS = EnvUtils.dp2px(6);//dp
    public static final float DOT_GAP = EnvUtils.dp2px(12);//dp
    public static final int DOT_COLOR = EnvUtils.color(R.color.abj);

    private int dotNum = 3;
    private float dotRadius = DOT_RADIUS;
    private float dotGap = DOT_GAP;

    private int dotColor = DOT_COLOR;

    private Paint paint;

    /**
     * Number of dots currently drawn; it counts down from dotNum as the Observable from start()
     * emits.
     */
    private int curDotNum = dotNum;

    /**
     * Opacity of the next dot, as a percent; onDraw resets it for every frame.
     */
    private int dotAlpha = 60; // 0-100

    private ObjectAnimator animator;

    /**
     * Posted by start() so the pulse stops once the start delay has passed.
     */
    private Runnable alphaRunnable = new Runnable() {
        @Override
        public void run() {
            stopAnimation();
        }
    };

    public int getDotColor() {
        return dotColor;
    }

    public float getDotGap() {
        return dotGap;
    }

    public int getDotNum() {
        return dotNum;
    }

    public float getDotRadius() {
        return dotRadius;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dotColor);
    }

    /**
     * Cancelling leaves the view's alpha at whatever value the pulse had reached, and the animator
     * is dropped only if it was running.
     */
    public void stopAnimation(){
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * The setters only store values; they do not call invalidate or requestLayout, so changes
     * appear at the next draw or measure pass.
     */
    public void setCurDotNum(int curDotNum) {
        this.curDotNum = curDotNum;
    }

    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
    }

    public void setDotGap(float dotGap) {
        this.dotGap = dotGap;
    }


    public void setDotNum(int dotNum) {
        this.dotNum = dotNum;
    }


    public void setDotRadius(float dotRadius) {
        this.dotRadius = dotRadius;
    }

    public KtvDotCountDownView(Context context) {
        super(context);
        init();
    }

    /**
     * Fades the whole view from full alpha to 0.48 over mDuration ms and repeats with no limit, so
     * stopAnimation must end it.
     */
    public void executAnimator(int mDuration) {
        animator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.48f);
        animator.setDuration(mDuration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // setColor also resets the paint's alpha from dotColor, so it runs before the per-dot
        // setAlpha calls.
        dotAlpha = 60;
        paint.setColor(dotColor);

        // Dots sit on the vertical centre line, and the first centre is one radius in, so that dot
        // touches the left edge.
        int cy = getMeasuredHeight() / 2;
        int cx = (int) dotRadius;

        for (int i = 0; i < Math.min(curDotNum, dotNum); ++i) {
            // Opacity climbs 60, 80, 100 percent and then stays at 100, for example paint alpha
            // 153, 204, 255, 255 for four dots.
            paint.setAlpha(255 * dotAlpha / 100);
            canvas.drawCircle(cx, cy, dotRadius, paint);
            cx += (dotRadius * 2 + dotGap);
            dotAlpha += 20;
            if(dotAlpha > 100) {
                dotAlpha = 100;
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Natural size: dotNum diameters plus a gap between each pair, for example 3 dots give 6
        // radii plus 2 gaps.
        int width = (int) (dotNum * 2 * dotRadius + (dotNum - 1) * dotGap);
        int height = (int) dotRadius * 2;
        // The natural size is kept only on sides whose mode is AT_MOST; any other mode takes the
        // spec size for that side.
        if ((wSpecMode != MeasureSpec.AT_MOST) || (hSpecMode != MeasureSpec.AT_MOST)) {
            if (wSpecMode == MeasureSpec.AT_MOST) {
                height = hSpecSize;
            } else if (hSpecMode == MeasureSpec.AT_MOST) {
                width = wSpecSize;
            } else {
                width = wSpecSize;
                height = hSpecSize;
            }
        }
        setMeasuredDimension(width, height);

    }

    public KtvDotCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both counts are set to num so that all dots show and onMeasure sizes the view for that many.
     */
    public Observable<Integer> start(long delay, final int num) {

        curDotNum = num;
        dotNum = num;
        invalidate();
        // A delay of one second or less gets no pulse, and any earlier stop callback is removed
        // before a new one is posted.
        if (delay > 1000) {
            executAnimator(1000);
            removeCallbacks(alphaRunnable);
            postDelayed(alphaRunnable, delay);
        }

        // Emits num values, the first after delay ms and then one each second.
        return Observable.interval(delay, 1000, TimeUnit.MILLISECONDS)
                .take(num)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) {
                        // Returns the old count plus one and lowers curDotNum, so num=3 emits 4,
                        // 3, 2 and leaves 2, 1, then 0 dots drawn.
                        int cur = curDotNum;
                        curDotNum--;
                        return cur + 1;
                    }
                })
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer aLong) {
                        return aLong >= 0;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer aLong)
                            throws Exception {
                        invalidate();
                    }
                });

    }

    public KtvDotCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KtvDotCountDownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
