package com.ss.android.ugc.live.tools.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shared part of the executors: the shorter overloads run the full one forward, without a listener
 * and with no scale change, and stopAnima cancels whatever the executor last started. The listener
 * and the scale overloads call each other, so a subclass overrides one of the two.
 */
public abstract class BaseAnimaExecutor implements AnimaExecutor<View> {
    protected ObjectAnimator fadeAnimator;
    protected ObjectAnimator scaleXAnimator;
    protected ObjectAnimator scaleYAnimator;
    protected ObjectAnimator alphaAnimator;
    protected AnimatorSet animatorSet;

    @Override
    public void executAnima(View view, int duration) {
        executAnima(view, duration, false);
    }

    @Override
    public void executAnima(View view, int duration, boolean reverse) {
        executAnima(view, duration, reverse, new AnimatorListenerAdapter() {
        });
    }

    @Override
    public void executAnima(View view, int duration, boolean reverse, AnimatorListenerAdapter listener) {
        executAnima(view, duration, reverse, 1.0f, listener);
    }

    @Override
    public void executAnima(View view, int duration, boolean reverse, float defValue, AnimatorListenerAdapter listener) {
        executAnima(view, duration, reverse, listener);
    }

    /**
     * Plays the set's animators together for duration ms.
     */
    @Override
    public void executAnima(View view, int duration, AnimaSet animaSet) {
        if (animaSet == null || animaSet.getAnimators().isEmpty()) {
            return;
        }
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.playTogether(animaSet.getAnimators());
        animatorSet.start();
    }

    @Override
    public void stopAnima(View view) {
        cancel(fadeAnimator);
        cancel(scaleXAnimator);
        cancel(scaleYAnimator);
        cancel(alphaAnimator);
        cancel(animatorSet);
    }

    private static void cancel(Animator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
