/*
 * Turns touch gestures on the recording preview into SLAM calls on a MediaRecordPresenter. Pans
 * and taps are sent as positions normalized to the screen size, rotations are sent negated, and
 * pinch scales are converted from cumulative factors to per-step factors. A single tap goes first
 * to an optional view-pager listener and reaches the presenter only if that listener does not
 * consume it. Double taps go only to the optional double-tap callback. The screen size is read
 * once at construction.
 */
package com.ss.android.ugc.live.shortvideo.ar.gesture;

import android.view.MotionEvent;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.medialib.coexist.presenter.MediaRecordPresenter;
import com.ss.android.ugc.live.shortvideo.gesture.GestureDelegateListener;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.widget.SViewPager;

public class ARGestureDelegateListener implements GestureDelegateListener {
  private final MediaRecordPresenter mMediaRecordPresenter;
  /**
   * Last cumulative scale factor seen in the current pinch; it is reset to 1 when the pinch ends
   * so the next pinch starts fresh.
   */
  private float mPreScaleFactor = 1.0f;
  private float mGestuerDownX;
  private final OnDoubleTabListener onDoubleTabListener;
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
    // Position divided by screen size, e.g. x=540 on a 1080-pixel-wide screen gives 0.5; the
    // scroll distances are not passed on.
    mMediaRecordPresenter
            .slamProcessPanEvent(currentEvent.getX() / (float) screenWidth, currentEvent.getY() / (float) screenHeight, 1.0F);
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
    // The angle is negated before it is passed, with 6.0 as the second argument; the end of a
    // rotation is forwarded the same way.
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
    // Converts the cumulative factor to a step factor, e.g. factors 1.2 then 1.5 in one pinch send
    // 1.2 and then 1.25, whose product is 1.5.
    float fixFactor = factor / mPreScaleFactor;
    mMediaRecordPresenter.slamProcessScaleEvent(fixFactor, 3.0f);
    mPreScaleFactor = factor;
    return true;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
    boolean singaltap = false;
    if (onSingalTapListener != null) {
      singaltap = onSingalTapListener.singleTap(motionEvent.getX(), motionEvent.getY());
    }
    // The presenter receives the tap only when no pager listener is set or that listener returns
    // false.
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

  public ARGestureDelegateListener(MediaRecordPresenter mediaRecordPresenter,
                                   SViewPager.OnSingleTapListener onSingalTapListener,
                                   OnDoubleTabListener onDoubleClickListener) {
    mMediaRecordPresenter = mediaRecordPresenter;
    this.onSingalTapListener = onSingalTapListener;
    this.onDoubleTabListener = onDoubleClickListener;
    // The size is captured once here and never updated, so later normalization uses these values.
    screenWidth = UIUtils.getScreenWidth(EnvUtils.graph().getLiveStreamService().getApplicationContext());
    screenHeight = UIUtils.getScreenHeight(EnvUtils.graph().getLiveStreamService().getApplicationContext());
  }

  public interface OnDoubleTabListener {

    void onDoubleTab();
  }
}
