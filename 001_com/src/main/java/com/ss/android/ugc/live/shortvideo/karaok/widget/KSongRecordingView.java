/*
 * Recording indicator that inflates its own layout. Its progress image blinks with an endless
 * alpha fade while the view is visible. Visibility changes start and stop the animation, and
 * detaching stops it. setRecordMode swaps the three drawables for record type 0 or 1.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ss.android.ugc.boom.R;

public class KSongRecordingView extends FrameLayout {
  private ImageView mProgressImg;
  private ImageView progressBg;
  private View bgView;

  /**
   * Stops the infinite animation when the view leaves the window, even if setVisibility was never
   * called.
   */
  @Override protected void onDetachedFromWindow() {
    mProgressImg.clearAnimation();
    super.onDetachedFromWindow();
  }

  /**
   * Runs after inflation, so the lookups find children of the inflated layout. The animation fades
   * out over 1000 ms, then back in, and reverses without end.
   */
  private void initView() {
    bgView = findViewById(R.id.e8h);
    mProgressImg = (ImageView) findViewById(R.id.g2e);
    progressBg = (ImageView) findViewById(R.id.g2b);
    animation = new AlphaAnimation(1.0f, 0.0f);
    animation.setRepeatCount(Animation.INFINITE);
    animation.setRepeatMode(Animation.REVERSE);
    animation.setInterpolator(new FastOutSlowInInterpolator());
    animation.setDuration(1000);
  }

  /**
   * Inflating with this as root attaches the layout's views as children. Each constructor already
   * calls this method.
   */
  public void init() {
    inflate(getContext(), R.layout.htr, this);
    initView();
  }

  public KSongRecordingView(Context context) {

    super(context);
    init();
  }

  public KSongRecordingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public KSongRecordingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public KSongRecordingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Assigned in initView, which every constructor reaches through init.
   */
  private Animation animation;

  /**
   * Stops the animation before hiding and starts it after showing. It reacts only to this view's
   * own visibility, not to an ancestor's.
   */
  @Override public void setVisibility(int visibility) {
    if (visibility == View.GONE || visibility == View.INVISIBLE) {
      mProgressImg.clearAnimation();
    }
    super.setVisibility(visibility);
    if (visibility == View.VISIBLE) {
      mProgressImg.startAnimation(animation);
    }
  }

  /**
   * 0 and 1 select the two drawable sets; any other value leaves the current images unchanged.
   */
  public void setRecordMode(int recordType) {
    switch (recordType) {
      case 0:
        bgView.setBackgroundResource(R.drawable.d7i);
        mProgressImg.setImageResource(R.drawable.d75);
        progressBg.setImageResource(R.drawable.d74);
        break;
      case 1:
        bgView.setBackgroundResource(R.drawable.d7q);
        mProgressImg.setImageResource(R.drawable.d6x);
        progressBg.setImageResource(R.drawable.d7_);
        break;
      default:
        break;
    }
  }
}
