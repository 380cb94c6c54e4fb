/*
 * Displays an integer and, for a from-to call, animates the shown text through the integers
 * between them over 800 ms with deceleration, while the number field already holds the target.
 * Each call, and detaching from the window, cancels any running roll first, so an older animation
 * cannot overwrite newer text.
 */
package com.ss.android.ugc.core.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

/**
 * Shows a number and rolls it from one value to another.
 */
public class MultiScrollNumberView extends AppCompatTextView {

    private static final long ROLL_DURATION = 800;

    private ValueAnimator animator;
    private int number;

    public MultiScrollNumberView(Context context) {
        super(context);
    }

    public MultiScrollNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiScrollNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmTypeFace(Typeface typeface) {
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    public void setNumber(int number) {
        cancelRoll();
        this.number = number;
        setText(String.valueOf(number));
    }

    /**
     * Shows from, then rolls up or down to to.
     */
    public void setNumber(int from, int to) {
        cancelRoll();
        // The target is stored before the roll starts, so getNumber reports 12 during a roll from
        // 5 to 12, and detaching can jump straight to it.
        number = to;
        setText(String.valueOf(from));
        // Equal values need no animation, because the text already shows the final number.
        if (from == to) {
            return;
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ROLL_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }

    public int getNumber() {
        return number;
    }

    private void cancelRoll() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelRoll();
        // A cancelled roll stops at whatever value it had reached, so the text is reset to the
        // stored target.
        setText(String.valueOf(number));
        super.onDetachedFromWindow();
    }
}
