/*
 * Shows a blinking countdown of up to five dots that fade from left to right. start(duration)
 * shows one dot per remaining whole second, capped at five, and starts a repeating fade of the
 * whole view. It then subscribes to a one-second timer that lowers leftDotCount until zero and
 * then calls stop(). stop() disposes the timer and clears the blink; reset() also restores the
 * full five dots. Detaching from the window calls stop(), so the timer ends with the view.
 */
package com.ss.android.ugc.live.shortvideo.ksong.lyrics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class VeKtvDotCountDownView extends View {

    private boolean isCountdowning;

    private int defWidth;

    private int defHeight;

    private Paint paint;

    /**
     * Number of dots drawn, from 0 to 5; the timer lowers it each second.
     */
    private int leftDotCount = 5;

    private int dotRadius;

    private int dotGap;

    /**
     * Subscription to the countdown timer; stop() disposes it.
     */
    private Disposable disposable;

    public boolean isCountdowning() {
        return isCountdowning;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private void startAlphaAnimation() {
        // Clears any running animation first, so repeated starts do not stack blinks.
        clearAnimation();
        startAnimation(getAlphaAnimation());
    }

    public void reset() {
        stop();
        leftDotCount = 5;
        invalidate();
    }

    public Animation getAlphaAnimation() {
        // Fades the view fully out and back every 250 ms, reversing, until clearAnimation() is
        // called in stop().
        Animation anim = new AlphaAnimation(1, 0);
        anim.setDuration(250L);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        return anim;
    }


    public void stop() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        clearAnimation();
        isCountdowning = false;
    }

    private void init() {
        // Dot diameter 12dp and gap 12dp; default width fits five dots, which is ten radii plus
        // four gaps.
        dotRadius = (int) (EnvUtils.dp2px(12) / 2F);
        dotGap = (int) EnvUtils.dp2px(12);
        defHeight = dotRadius * 2;
        defWidth = dotRadius * 10 + dotGap * 4;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // The paint's alpha is set again for each dot in onDraw.
        paint.setColor(0xffc95c);
    }

    public VeKtvDotCountDownView(Context context) {
        super(context);
        init();
    }

    public VeKtvDotCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VeKtvDotCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VeKtvDotCountDownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float alpha = 1;

        // Dots are drawn from the top-left corner, with centres one radius from the top and left
        // edges.
        int cx = dotRadius;
        int cy = dotRadius;

        for (int i = 0; i < leftDotCount; ++i) {
            paint.setAlpha((int) (255 * alpha));
            canvas.drawCircle(cx, cy, dotRadius, paint);
            // Each dot is about 20 percent less opaque than the one before it: roughly 255, 204,
            // 153, 102, 51.
            alpha -= 0.2;
            cx += (dotRadius * 2 + dotGap);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;

        // Sides with mode AT_MOST use the five-dot default size; other modes take the spec size.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            width = defWidth;
            height = defHeight;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = defWidth;
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            width = widthSize;
            height = defHeight;
        } else {
            width = widthSize;
            height = heightSize;
        }

        setMeasuredDimension(width, height);
    }

    public void start(int duration) {
        // Disposes any running countdown before a new one starts.
        reset();
        isCountdowning = true;
        // Whole seconds, capped at 5: 7500 ms gives 5 dots, 3500 ms gives 3, and under 1000 ms
        // gives 0.
        final int finalDuration = Math.min(duration / 1000, 5);
        leftDotCount = finalDuration;
        startAlphaAnimation();

        // first tick fires after the part of the duration that is not shown as dots
        disposable = Observable.interval(duration - finalDuration * 1000, 1000, TimeUnit.MILLISECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) {
                        // Turns the tick number 0, 1, 2 and so on into the remaining count:
                        // finalDuration, then finalDuration minus 1, and so on.
                        return finalDuration - aLong;
                    }
                })
                .takeUntil(new Predicate<Long>() {
                    @Override
                    public boolean test(@NonNull Long aLong) {
                        // The zero value is still emitted, clearing every dot, and then the stream
                        // completes.
                        return aLong <= 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(leftTime -> {
                    leftDotCount = leftTime.intValue();
                    VeKtvDotCountDownView.this.invalidate();
                }, throwable -> {
                }, () -> VeKtvDotCountDownView.this.stop());
    }
}
