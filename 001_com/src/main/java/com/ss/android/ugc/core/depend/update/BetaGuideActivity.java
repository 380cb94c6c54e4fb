/*
 * A full-screen hint that shows an arrow bobbing up and down and closes as soon as it is touched.
 * onCreate sets the animation type, inflates the layout, binds the arrow and starts the animation,
 * and onDestroy stops it.
 */
package com.ss.android.ugc.core.depend.update;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.base.SSActivity;
import com.ss.android.ugc.boom.R;

public class BetaGuideActivity extends SSActivity {
  @BindView(R.layout.heo)
  View mArrow;

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the endlessly repeating animation once the activity is destroyed.
    mArrow.clearAnimation();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Any touch, including the first down event, closes the activity.
    finish();
    return super.onTouchEvent(event);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so the base activity sees the value during its own setup.
    mActivityAnimType = 1;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hb9);
    ButterKnife.bind(this);
    // Moves the arrow from 0 to 20 dp downward over 500 ms, then reverses, and repeats forever.
    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, UIUtils.dip2Px(this, 20));
    animation.setDuration(500);
    animation.setRepeatCount(Animation.INFINITE);
    animation.setRepeatMode(Animation.REVERSE);
    mArrow.startAnimation(animation);
  }
}
