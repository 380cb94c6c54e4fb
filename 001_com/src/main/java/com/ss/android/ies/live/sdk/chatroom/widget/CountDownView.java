/*
 * Shows a large centred number that counts down in whole seconds, then takes itself out of the
 * layout and notifies a listener. initView reads the total duration from XML (default 4000 ms),
 * adds the text view and loads the shared count_down animation. start() runs a CountDownTimer with
 * a one-second interval. Each tick writes the remaining seconds and replays the animation, and
 * ticks with under two seconds left make the animation hide the view when it ends. onFinish
 * removes the view from its parent and calls CountDownListener.onCountDown, so the listener must
 * be set before the timer finishes to be heard.
 */
package com.ss.android.ies.live.sdk.chatroom.widget;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ies.live.sdk.R;

public class CountDownView extends FrameLayout {

    /**
     * Hook checked by PatchProxy at the start of each patchable method; a reported redirect sends
     * the call to PatchProxy.accessDispatch instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView countText;
    private CountDownListener listener;
    /**
     * Total countdown length in milliseconds, passed straight to CountDownTimer as its duration.
     */
    private int countDownMillis;
    /**
     * One Animation instance is reused for every tick, so a listener attached to it in onTick
     * stays on it for all later runs.
     */
    private Animation animation;

    public CountDownView(Context context) {
        super(context);
        initView(null, 0);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        if (PatchProxy.isSupport(new Object[]{attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, 3646, new Class[]{AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, 3646, new Class[]{AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            // attrs is null when the one-argument constructor is used, and then the default below
            // applies.
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownView, defStyle, 0);
            countDownMillis = a.getInteger(R.styleable.CountDownView_count_down, 4000);
            a.recycle();

            final Context context = getContext();
            countText = new TextView(getContext());
            countText.setTextColor(getResources().getColor(R.color.hs_s5));
            // TextView.setTextSize(float) takes scaled pixels, so this is 60sp.
            countText.setTextSize(60);
            countText.setGravity(Gravity.CENTER);
            final LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            addView(countText, layoutParams);
            animation = AnimationUtils.loadAnimation(context, R.anim.count_down);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns the
     * callback off.
     */
    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3647, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3647, new Class[0], Void.TYPE);
        } else {
            // The timer is not stored in a field. Each call starts an independent countdown that
            // ticks every 1000 ms.
            new CountDownTimer(countDownMillis, 1000) {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTick(long millisUntilFinished) {
                    if (PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 3648, new Class[]{Long.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 3648, new Class[]{Long.TYPE}, Void.TYPE);
                    } else {
                        // Integer division truncates, so with the default 4000 ms a first tick
                        // just under 4000 shows 3, and the following ticks show 2 and then 1.
                        countText.setText(String.valueOf(millisUntilFinished / 1000));
                        // Once fewer than two whole seconds remain (for example 1999 / 1000 = 1),
                        // the listener is attached so the view hides itself when this tick's
                        // animation ends.
                        if (millisUntilFinished / 1000 < 2) {
                            animation.setAnimationListener(new Animation.AnimationListener() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onAnimationStart(final Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(final Animation animation) {
                                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 3650, new Class[]{Animation.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 3650, new Class[]{Animation.class}, Void.TYPE);
                                    } else {
                                        // GONE hides the view right after the animation, without
                                        // waiting for onFinish to remove it from its parent.
                                        CountDownView.this.setVisibility(GONE);
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(final Animation animation) {

                                }
                            });
                        }
                        // reset() rewinds the shared animation so it plays from its start on every
                        // tick instead of carrying over its previous state.
                        animation.reset();
                        countText.startAnimation(animation);
                    }
                }

                @Override
                public void onFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3649, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3649, new Class[0], Void.TYPE);
                    } else {
                        // Removal is posted rather than done inline, so it runs from the view's
                        // message queue after this callback has returned.
                        CountDownView.this.post(new Runnable() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3651, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3651, new Class[0], Void.TYPE);
                                } else {
                                    ViewGroup parent = (ViewGroup) (CountDownView.this.getParent());
                                    // A view that is already detached has no parent, so removal is
                                    // skipped rather than casting a null.
                                    if (parent != null) {
                                        parent.removeView(CountDownView.this);
                                    }
                                }
                            }
                        });
                        // The listener is called at once, before the posted removal has run.
                        if (listener != null) {
                            listener.onCountDown();
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Callback fired once from the timer's onFinish at the end of each countdown.
     */
    public static abstract interface CountDownListener {
        public abstract void onCountDown();
    }
}
