/*
 * Fades a view's alpha over the given duration on an ease-in-out curve and keeps the running
 * animator in the inherited fadeAnimator field; the AnimaSet overload only forwards to
 * BaseAnimaExecutor.
 */
package com.ss.android.ugc.live.tools.animation;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.ss.android.ugc.live.shortvideo.interpolator.EaseInOutInterpolator;

public class AlphaAnimaExecutor extends BaseAnimaExecutor {

    @Override
    public void executAnima(View view, int duration, AnimaSet animaSet) {
        super.executAnima(view, duration, animaSet);
    }

    @Override
    public void executAnima(View view, int duration, boolean reverse, AnimatorListenerAdapter listener) {
        // Direction: reverse=false runs alpha from 1.0 to 0.0 (fade out), and reverse=true runs it
        // from 0.0 to 1.0 (fade in).
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", reverse ? 0.0f : 1.0f, reverse ? 1.0f : 0.0f);
        fadeAnimator.setInterpolator(new EaseInOutInterpolator());
        fadeAnimator.setDuration(duration);
        fadeAnimator.start();
        fadeAnimator.addListener(listener);
    }
}
