/*
 * Vertically draggable handle. Touch drags move it by translationY, clamped between the edges
 * given to layout(int, int), and each move reports the handle's centre through DragListener. While
 * a finger is down, canScroll is false, so translateBy and translateToWithAnim do not move it. On
 * release, canScroll is true again and the handle resumes following them.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

public class CutLrcHandlerView extends RelativeLayout implements View.OnTouchListener {
  /**
   * On ACTION_DOWN the finger's raw Y and the view translation are captured. Each move then
   * applies the finger's offset from this start, not an incremental delta, so moves do not add up
   * error.
   */
  private float startRawY;
  private float startTranslationY;
  /**
   * Bounds stored by layout(int, int); the lower clamp limit is bottomEdge minus the view height,
   * which keeps the whole handle inside.
   */
  private int topEdge;
  private int bottomEdge;
  private int lastScrollTop;
  private MovingListener mMovingListener;
  /**
   * False during a touch, so external scrolling cannot fight the user's drag.
   */
  private boolean canScroll = true;
  private DragListener dragListener;


  public interface DragListener {
    void onDraging(float y);

    void dragFinish();
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    this.setOnTouchListener(this);
  }

  /**
   * Example: lastScrollTop 300, translationY 120 and height 40 give 300 + 120 + 20 = 440. The
   * height is halved by integer division.
   */
  public float getCurrentY() {
    return (lastScrollTop + getTranslationY() + getHeight() / 2);
  }

  public void setCanScroll(boolean canScroll) {
    this.canScroll = canScroll;
  }

  public void setLastScrollTop(int lastScrollTop) {
    this.lastScrollTop = lastScrollTop;
  }

  public interface MovingListener {
    void onMoving();
  }

  public void setMovingListener(MovingListener movingListener) {
    mMovingListener = movingListener;
  }

  public void setOnDragListener(
      DragListener dragListener) {
    this.dragListener = dragListener;
  }

  /**
   * The distance is subtracted, so a positive value moves the handle up. During a drag the view
   * stays put and only reports its current position.
   */
  public final void translateBy(final float distance) {
    if (canScroll) {
      this.setTranslationY(this.getTranslationY() - distance);
    } else if (dragListener != null) {
      dragListener.onDraging(getCurrentY());
    }
  }

  /**
   * Animates over 200 ms with deceleration. Unlike touch moves there is no clamping, and nothing
   * happens during a drag.
   */
  public final void translateToWithAnim(final float desY) {
    if (canScroll) {
      this.animate().translationY(desY).setInterpolator(new DecelerateInterpolator()).setDuration(200);
    }
  }

  /**
   * Example: topEdge 0, bottomEdge 500, height 40, start translation 100 and a 450 px downward
   * move give 550, which is clamped to 460.
   */
  private void translation(MotionEvent event) {
    float distance = event.getRawY() - startRawY;//获取偏移值
    this.setTranslationY(
        calculateY(distance + startTranslationY, topEdge, bottomEdge - getHeight()));
    if (this.dragListener != null) {
      this.dragListener.onDraging(getCurrentY());
    }
  }

  public CutLrcHandlerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Not an override of View.layout; it only stores the clamp bounds. Until it is called, both
   * edges are 0, so the limit is negative for any nonzero height and calculateY leaves drags
   * unclamped.
   */
  public final void layout(int topEdge, int bottomEdge) {
    this.topEdge = topEdge;
    this.bottomEdge = bottomEdge;
  }

  /**
   * An inverted range, such as a view taller than the space, passes the target through unchanged
   * instead of pinning it.
   */
  private float calculateY(float targetY, float topEdge, float bottomEdge) {
    if (bottomEdge < topEdge) {
      return targetY;
    } else {
      return Math.max(topEdge, Math.min(bottomEdge, targetY));
    }
  }

  /**
   * Returns true for every event, including actions it does not handle, so the whole gesture is
   * consumed here.
   */
  @Override public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        canScroll = false;
        startRawY = event.getRawY();//拿到手指按下时 Y点的位置
        startTranslationY = this.getTranslationY();//拿到控件被按下时 所在父布局什么位置
        break;

      case MotionEvent.ACTION_MOVE:
        canScroll = false;
        if (mMovingListener != null) {
          mMovingListener.onMoving();
        }
        translation(event);
        break;
      case MotionEvent.ACTION_CANCEL:
      // Release and cancel both apply the final position before dragFinish, so listeners see where
      // the handle stopped.
      case MotionEvent.ACTION_UP:
        canScroll = true;
        translation(event);
        if (dragListener != null) dragListener.dragFinish();
        break;
    }

    return true;
  }
}
