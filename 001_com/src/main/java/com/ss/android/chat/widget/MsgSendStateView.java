/*
 * Status icon for a chat message that shows either an error image or a spinning sending image. A
 * sending flag remembers the state, so the spin restarts when the view is reattached while
 * visible. Hiding or detaching the view stops the spin, and hiding also resets the flag.
 */
package com.ss.android.chat.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.ss.android.ugc.boom.R;

public class MsgSendStateView extends AppCompatImageView {

    private boolean sending;

    private Animation rotateAnimation;

    public MsgSendStateView(Context context) {
        super(context);
        initAnimation();
    }

    public MsgSendStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public MsgSendStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        int lastVisibility = getVisibility();
        super.setVisibility(visibility);
        // Only a real change counts, so setting the same visibility again leaves the animation
        // untouched.
        if (visibility != lastVisibility) {
            if (visibility != VISIBLE) {
                sending = false;
                clearAnimation();
            }
        }
    }

    private void initAnimation() {
        // One full turn around the view's centre per second, repeated without end at a constant
        // rate.
        rotateAnimation = new RotateAnimation(0.0F, 360.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the spin that stopped on detach, but only if sending was not cleared in the
        // meantime.
        if (sending && getVisibility() == VISIBLE) {
            startAnimation(rotateAnimation);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
    }

    public void showError() {
        sending = false;
        setImageResource(R.drawable.caq);
        clearAnimation();
    }

    public void showSending() {
        sending = true;
        setImageResource(R.drawable.car);
        // When the view is not visible, only the flag and image change. Becoming visible later
        // does not start the spin by itself; only a later showSending or a reattach does.
        if (getVisibility() == VISIBLE) {
            startAnimation(rotateAnimation);
        }
    }
}
