/*
 * Image view that spins endlessly about its center while it is attached and visible. Each
 * constructor builds the rotation. Attaching, or switching to VISIBLE, starts it. Detaching, or
 * switching away from VISIBLE, clears it, so the spin only runs while the view can be seen.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Rotating progress view.
 */
public class CommentLoadingView extends AppCompatImageView {
  /**
   * Built by initAnimation in every constructor, so it is set before any attach or visibility
   * change can use it.
   */
  private Animation animation;

  /**
   * Stop animation.
   */
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    clearAnimation();
  }

  /**
   * Start animation.
   */
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (getVisibility() == VISIBLE) {
      startAnimation(animation);
    }
  }

  private void initAnimation() {
    // One full turn from 0 to 360 degrees about the view's midpoint. Infinite repeats, linear
    // pacing and 1000 ms give a steady one turn per second.
    animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, // Pivot X type
        0.5f,                                                           // Pivot X position
        Animation.RELATIVE_TO_SELF,                                     // Pivot Y type
        0.5f);                                                          // Pivot Y position

    animation.setRepeatCount(Animation.INFINITE);

    animation.setInterpolator(new LinearInterpolator());

    animation.setDuration(1000);
  }

  public CommentLoadingView(Context context) {
    super(context);
    initAnimation();
  }

  public CommentLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAnimation();
  }

  public CommentLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAnimation();
  }

  /**
   * Start/stop animation on visibility change.
   */
  @Override public void setVisibility(int v) {
    // The old state is read first, so calling again with the same value neither restarts nor
    // clears a running spin.
    int originV = getVisibility();
    super.setVisibility(v);
    if (v != originV) {
      if (v != VISIBLE) {
        clearAnimation();
      } else {
        startAnimation(animation);
      }
    }
  }
}
