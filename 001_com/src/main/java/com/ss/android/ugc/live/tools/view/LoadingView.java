/*
 * An image view that shows a fixed drawable stretched to its bounds and spins it while loading.
 * showLoading switches visibility and the endless rotation together, and isLoading reports the
 * last value passed to it.
 */
package com.ss.android.ugc.live.tools.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.ss.android.ugc.boom.R;

public class LoadingView extends AppCompatImageView {
    private boolean loading;

    public boolean isLoading() {
        return this.loading;
    }

    private Animation getRotationAni() {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 on both axes rotates around the
        // view's centre. Each full turn takes 1000 ms, and a repeat count of -1 repeats forever.
        Animation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(1000L);
        animation.setRepeatCount(-1);
        return animation;
    }

    public LoadingView(Context context) {
        this(context, (AttributeSet)null);
    }

    public void showLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            this.setVisibility(VISIBLE);
            // A new animation is built on each call, so calling showLoading(true) again restarts
            // the spin from 0 degrees.
            this.startAnimation(this.getRotationAni());
        } else {
            this.setVisibility(GONE);
            // Clearing the animation stops the rotation as well as hiding the view.
            this.clearAnimation();
        }

    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setImageResource(R.drawable.cyt);
        this.setScaleType(ScaleType.FIT_XY);
    }
}
