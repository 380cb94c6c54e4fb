/*
 * Scales a view on both axes while fading it, and plays the three animators together in one
 * AnimatorSet that shares a duration, an ease-in-out interpolator and the listener.
 */
package com.ss.android.ugc.live.tools.animation;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.live.shortvideo.interpolator.EaseInOutInterpolator;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class ScaleAlphaAnimaExecutor extends BaseAnimaExecutor {

    @Override
    public void executAnima(View view, int duration, AnimaSet animaSet) {
        super.executAnima(view, duration, animaSet);
    }

    @Override
    public void executAnima(View view, int duration, boolean reverse, float scaleChange, AnimatorListenerAdapter listener) {
        // Example with scaleChange 0.5: forward scales from 1.0 to 0.5, and reverse scales from
        // 0.5 back to 1.0; scaleY mirrors this.
        scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX",
                reverse ? scaleChange : 1.0f, reverse ? 1.0f : scaleChange);
        scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY",
                reverse ? scaleChange : 1.0f, reverse ? 1.0f : scaleChange);
        //设定动画锚点
        view.setPivotX(UIUtils.getScreenWidth(EnvUtils.context()));
        // Pivot X is the screen width and pivot Y is 0, both in the view's own coordinates, so the
        // scaling converges on that point of the top edge.
        view.setPivotY(0);

        // Alpha starts from the view's current value rather than a fixed one, and ends at 0
        // forward or at 1 in reverse.
        alphaAnimator = ObjectAnimator.ofFloat(view, "alpha",
                view.getAlpha(), reverse ? 1.0f : 0.0f);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new EaseInOutInterpolator());
        animatorSet.addListener(listener);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.start();
    }
}
