/*
 * Shows a large centred number that counts down once per second, then removes the view from its
 * parent and notifies an ICountDownListener. start builds an RxJava interval whose ticks are
 * observed on the main thread, where each tick replaces the text and replays a loaded animation.
 * stop disposes that subscription, which also cancels the removal and the callback. The starting
 * value is in milliseconds, read from a styled attribute (default 3000) or passed to start(int).
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.ugc.live.liveshortvideo_so.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CountDownView extends FrameLayout {

    private TextView mTextView;
    private Animation mAnimation;
    /**
     * Milliseconds, but only whole seconds are shown, so 2500 displays 2 and 1.
     */
    private int mCountDown;
    private Disposable subscription;
    CountDownTimer timer;
    private ICountDownListener mCountDownListener;

    public void stop() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        clearAnimation();
    }

    public void start() {
        // The interval emits 0, 1, 2 and so on, the first at once and then one per second; take
        // lets mCountDown / 1000 + 1 ticks through, so 3000 yields ticks 0 to 3. Ticks 0 to 2 show
        // 3, 2, 1, tick 3 would show 0 and is skipped, and completion follows right after it.
        subscription =
                Flowable.interval(0, 1, TimeUnit.SECONDS)
                        .onBackpressureBuffer()
                        .take(mCountDown / 1000 + 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                tick -> {
                                    if (mCountDown / 1000 - tick == 0) {
                                        return;
                                    }
                                    mTextView.setText(String.valueOf(mCountDown / 1000 - tick));
                                    mAnimation.reset();
                                    mTextView.startAnimation(mAnimation);
                                },
                                throwable -> {},
                                () -> {
                                    // Posting moves the removal and the callback to a later
                                    // main-thread message instead of running them inside the
                                    // completion handler. If the stream errors, the empty error
                                    // handler runs instead, and neither happens.
                                    post(
                                            () -> {
                                                ViewGroup parent = (ViewGroup) getParent();
                                                if (parent != null) {
                                                    parent.removeView(CountDownView.this);
                                                }
                                                if (mCountDownListener != null) {
                                                    mCountDownListener.onCountDown();
                                                }
                                            });
                                });
    }

    /**
     * Replaces the attribute value; the argument is in milliseconds, like the default.
     */
    public void start(int countDown) {
        mCountDown = countDown;
        start();
    }

    public void setCountDownListener(ICountDownListener countDownListener) {
        mCountDownListener = countDownListener;
    }

    public interface ICountDownListener {
        void onCountDown();
    }

    public CountDownView(Context context) {
        super(context);
        init(null, 0);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray array =
                getContext()
                        .obtainStyledAttributes(attrs, R.styleable.CountDownView, defStyle, 0);

        // Index 0 of the CountDownView styleable gives the countdown in milliseconds, falling back
        // to 3000.
        mCountDown = array.getInteger(0, 3000);

        array.recycle();
        Context context = getContext();
        mTextView = new TextView(getContext());
        mTextView.setTextColor(getResources().getColor(com.ss.android.ugc.boom.R.color.as3));
        // The one-argument setTextSize treats 120 as scaled pixels.
        mTextView.setTextSize(120.0f);
        mTextView.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mTextView, layoutParams);
        mAnimation = AnimationUtils.loadAnimation(context, com.ss.android.ugc.boom.R.anim.c0);
    }
}
