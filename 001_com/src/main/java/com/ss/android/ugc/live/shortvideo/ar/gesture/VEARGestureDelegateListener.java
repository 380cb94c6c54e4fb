/*
 * Maps touch gestures to SLAM calls the same way as ARGestureDelegateListener, but the target is a
 * VERecorder. Its pan call also receives the raw scroll distances. Taps and pans are normalized by
 * a screen size read once at construction. Rotations are negated, and pinch factors are divided by
 * the previous cumulative factor so each call carries only the step since the last one. Single
 * taps reach the recorder only when the optional pager listener does not consume them.
 */
package com.ss.android.ugc.live.shortvideo.ar.gesture;

import android.view.MotionEvent;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.live.shortvideo.gesture.GestureDelegateListener;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.widget.SViewPager;
import com.ss.android.vesdk.VERecorder;

public class VEARGestureDelegateListener implements GestureDelegateListener {
  private final VERecorder mMediaRecordPresenter;
  /**
   * Cumulative pinch factor from the previous onScale call; onScaleEnd restores it to 1 so a new
   * pinch does not divide by a stale value.
   */
  private float mPreScaleFactor = 1.0f;
  private float mGestuerDownX;
  private final ARGestureDelegateListener.OnDoubleTabListener onDoubleTabListener;
  private final SViewPager.OnSingleTapListener onSingalTapListener;

  private int screenWidth;
  private int screenHeight;

  @Override
  public boolean onUp() {
    return false;
  }

  @Override
  public boolean onFling(
          MotionEvent downEvent, MotionEvent currentEvent, float velocityX, float velocityY) {
    return true;
  }

  @Override
  public boolean onScroll(
          MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
    // x and y are fractions of the screen, e.g. y=960 on a 1920-pixel-high screen gives 0.5, while
    // distanceX and distanceY are passed in raw pixels.
    mMediaRecordPresenter
            .slamProcessPanEvent(currentEvent.getX() / (float) screenWidth, currentEvent.getY() / (float) screenHeight, distanceX, distanceY, 1.0F);
    if (downEvent != null && downEvent.getX() != mGestuerDownX) {
      mGestuerDownX = downEvent.getX();
    }
    return true;
  }

  @Override
  public boolean onScaleEnd(float scale) {
    mPreScaleFactor = 1.0f;
    return true;
  }

  @Override
  public boolean onDoubleClick(MotionEvent motionEvent) {
    if (onDoubleTabListener != null) {
      onDoubleTabListener.onDoubleTab();
    }
    return true;
  }

  @Override
  public boolean onRotation(float rotation) {
    // The sign is flipped before the recorder sees the angle; 6.0 is passed as the second argument
    // here and on rotation end.
    mMediaRecordPresenter.slamProcessRotationEvent(-rotation, 6.0f);
    return true;
  }

  @Override
  public boolean onRotationEnd(float rotationAngle) {
    mMediaRecordPresenter.slamProcessRotationEvent(-rotationAngle, 6.0f);
    return true;
  }

  @Override
  public boolean onScale(float factor) {
    // e.g. successive factors 2.0 then 3.0 send 2.0 and then 1.5, so the steps multiply back to
    // the cumulative 3.0.
    float fixFactor = factor / mPreScaleFactor;
    mMediaRecordPresenter.slamProcessScaleEvent(fixFactor, 3.0f);
    mPreScaleFactor = factor;
    return true;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
    boolean singaltap = false;
    // The pager listener gets raw pixel coordinates, while the recorder gets normalized ones
    // below.
    if (onSingalTapListener != null) {
      singaltap = onSingalTapListener.singleTap(motionEvent.getX(), motionEvent.getY());
    }
    // Only an unconsumed tap, or one with no pager listener set, becomes a SLAM touch event.
    if (!singaltap) {
      float x = motionEvent.getX() / (float) screenWidth;
      float y = motionEvent.getY() / (float) screenHeight;
      mMediaRecordPresenter.slamProcessTouchEvent(x, y);
    }
    return true;
  }

  @Override
  public boolean onDown() {
    return false;
  }

  @Override
  public boolean onPointerDown() {
    return false;
  }

  @Override
  public boolean onPointerUp() {
    return false;
  }

  public VEARGestureDelegateListener(VERecorder mediaRecordPresenter,
                                     SViewPager.OnSingleTapListener onSingalTapListener,
                                     ARGestureDelegateListener.OnDoubleTabListener onDoubleClickListener) {
    mMediaRecordPresenter = mediaRecordPresenter;
    this.onSingalTapListener = onSingalTapListener;
    this.onDoubleTabListener = onDoubleClickListener;
    // Read from the application context once; these values are never refreshed after construction.
    screenWidth = UIUtils.getScreenWidth(EnvUtils.graph().getLiveStreamService().getApplicationContext());
    screenHeight = UIUtils.getScreenHeight(EnvUtils.graph().getLiveStreamService().getApplicationContext());
  }

  public interface OnDoubleTabListener {

    void onDoubleTab();
  }
}
