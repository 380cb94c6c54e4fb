/*
 * Relative layout whose children, when marked draggable in their layout params, can be pulled
 * downward and then either slide away or spring back on release. Interception only starts once the
 * finger moves down past the touch slop, and only if nothing under the down point can still scroll
 * up, so inner lists scroll first. ViewDragHelper carries the drag and computeScroll drives the
 * settle. A DragListener hears the start of a drag, every touch event, the reset and the dismiss.
 * The layout params factories return DraggableLayoutParams so that the flag can be read from XML.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ss.android.ugc.live.R;

/**
 * Relative layout that is draggable.
 * To use it, set the draggable layout attribute to true in xml
 * or construct {@link DraggableLayoutParams} with draggable=true.
 */
public class DraggableRelativeLayout extends RelativeLayout {
  public ViewDragHelper dragHelper;
  public ViewConfiguration viewConfiguration;

  /**
   * Keep settling the released view until it stops.
   */
  @Override public void computeScroll() {
    // smoothSlideViewTo only starts a slide. Each frame here advances it and requests another
    // frame until it arrives.
    if (dragHelper.continueSettling(true)) {
      postInvalidate();
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    try {
      // Stops any settle in progress. Failures are swallowed so that detaching cannot throw.
      dragHelper.abort();
    } catch (Throwable ignore) {
    }
  }

  private class DragHelperCallback extends ViewDragHelper.Callback {
    /**
     * Top of the captured child when it was grabbed. Clamping and the release decision both
     * measure from it.
     */
    private int initialTop;

    /**
     * Try to capture drag-able views.
     *
     * @param child child view to check
     * @param pId   id of the dragging point
     * @return drag-able or not
     */
    @Override public boolean tryCaptureView(View child, int pId) {
      ViewGroup.LayoutParams lp = child.getLayoutParams();
      boolean draggable =
          (lp instanceof DraggableLayoutParams) && ((DraggableLayoutParams) lp).draggable;
      if (draggable) {
        // Recorded on every capture, so each drag measures from the child's top at the start of
        // that drag.
        initialTop = child.getTop();
      }
      return draggable;
    }

    @Override public int getViewVerticalDragRange(View child) {
      // A non-zero vertical range lets the helper accept the child as vertically draggable once
      // the slop is passed.
      return child.getHeight();
    }

    @Override public void onViewDragStateChanged(int state) {
      super.onViewDragStateChanged(state);
      // onDragStart fires here, when the helper enters the dragging state.
      if (state == ViewDragHelper.STATE_DRAGGING && onDragEndListener != null) {
        onDragEndListener.onDragStart();
      }
    }

    @Override public int clampViewPositionVertical(View child, int top, int dy) {
      // Only downward movement from the start position is allowed.
      return top < initialTop ? initialTop : top;
    }

    @Override public void onViewReleased(View releasedChild, float xVel, float yVel) {
      super.onViewReleased(releasedChild, xVel, yVel);
      // Dismisses on a downward fling faster than one fifth of the maximum fling velocity, or when
      // the child is pulled down by at least 20% of its height. A 500 px child pulled 100 px is
      // dismissed; pulled 99 px, it springs back.
      if (yVel > viewConfiguration.getScaledMaximumFlingVelocity() / 5
          || releasedChild.getTop() - initialTop >= releasedChild.getHeight() * 0.2f) {
        // The target is left 0 with a top equal to the child's height.
        dragHelper.smoothSlideViewTo(releasedChild, 0, releasedChild.getHeight());
        if (onDragEndListener != null) {
          onDragEndListener.onDragDismiss();
        }
      } else {
        dragHelper.smoothSlideViewTo(releasedChild, 0, initialTop);
        if (onDragEndListener != null) {
          onDragEndListener.onDragReset();
        }
      }
      // Starts the frame loop in computeScroll that moves the slide forward.
      postInvalidate();
    }
  }

  public DraggableRelativeLayout(Context context) {
    super(context);
    init(context);
  }

  public DraggableRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public DraggableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public DraggableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  //------------------------------------------------------------------------------------------
  //                                      Drag related
  //------------------------------------------------------------------------------------------

  /**
   * Interface used for detect dragging action.
   */
  public interface DragListener {
    /**
     * Called when the helper enters the dragging state.
     */
    void onDragStart();

    /**
     * Called for every touch event this layout handles itself, not only for moves.
     */
    void onDragging();

    /**
     * Called on release when the child springs back to its start.
     */
    void onDragReset();

    /**
     * Called on release when the child slides away.
     */
    void onDragDismiss();
  }

  /**
   * May be null; every call site checks for that before calling it.
   */
  public DragListener onDragEndListener;

  public void setOnDragEndListener(DragListener listener) {
    this.onDragEndListener = listener;
  }

  /**
   * Drag listener that you can focus only one callback.
   */
  public static abstract class DefaultDragListener implements DragListener {
    @Override public void onDragStart() {
    }

    @Override public void onDragging() {
    }

    @Override public void onDragReset() {
    }

    @Override public void onDragDismiss() {
    }
  }

  /**
   * Add draggable property in layouts.
   */
  public static class DraggableLayoutParams extends LayoutParams {
    public boolean draggable;

    public DraggableLayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
      TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.DraggableRelativeLayout);
      // Index 0 of the styleable is read as the draggable flag, which is false when absent.
      draggable = a.getBoolean(0, false);
      a.recycle();
    }

    public DraggableLayoutParams(int w, int h) {
      super(w, h);
    }

    /**
     * Params built in code, rather than from attributes, start with draggable false.
     */
    public DraggableLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }

    public DraggableLayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
    }

    public DraggableLayoutParams(RelativeLayout.LayoutParams source) {
      super(source);
    }
  }

  private void init(Context context) {
    viewConfiguration = ViewConfiguration.get(context);
    // Built once here, so every constructor path leaves the helper ready before any touch.
    dragHelper = ViewDragHelper.create(this, new DragHelperCallback());
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean b;
    try {
      // Any exception thrown while dispatching is swallowed and the event counts as handled.
      b = super.dispatchTouchEvent(ev);
    } catch (Throwable ignore) {
      b = true;
    }
    return b;
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // onDragging fires after every event passed in, whether or not a drag is under way.
    dragHelper.processTouchEvent(event);
    if (onDragEndListener != null) {
      onDragEndListener.onDragging();
    }
    return true;
  }

  /**
   * Down point of the current gesture in this layout's coordinates. It is reset to 0 on up or
   * cancel.
   */
  private float downX;
  private float downY;

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    final int action = MotionEventCompat.getActionMasked(ev);
    final float y = ev.getY();
    boolean intercept = false;
    switch (action) {
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        downY = 0;
        downX = 0;
        break;
      case MotionEvent.ACTION_DOWN:
        /*
         * Remember location of down touch. ACTION_DOWN always refers to pointer index 0.
         */
        downY = y;
        downX = ev.getX();
        // The helper must see the down and any extra pointer downs to record start positions for a
        // later capture, even though this layout does not intercept yet.
        dragHelper.shouldInterceptTouchEvent(ev);
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        dragHelper.shouldInterceptTouchEvent(ev);
        break;
      case MotionEvent.ACTION_MOVE:
        int slop = viewConfiguration.getScaledTouchSlop();
        // Only downward motion counts. With a slop of 16, a move 20 px below the down point
        // intercepts, and no upward move ever does.
        float diff = y - downY;
        if (diff > slop) {
          intercept = true;
        }
        break;
    }
    // Even a downward move is left to the children when something under the down point can still
    // scroll up.
    return intercept && canScrollAt(this, (int) downX, (int) downY);
  }

  @Override protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new DraggableLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override public DraggableLayoutParams generateLayoutParams(AttributeSet attrs) {
    return new DraggableLayoutParams(getContext(), attrs);
  }

  @Override protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return new DraggableLayoutParams(p);
  }

  private static boolean isPointInView(View view, float x, float y) {
    // The point is in the view's own coordinates and is checked against the view's size.
    return x >= 0 && x < view.getRight() - view.getLeft() && y >= 0 && y < view.getBottom()
        - view.getTop();
  }

  private boolean canScrollAt(View view, int x, int y) {
    // Returns false when this view or a descendant under the point can still scroll up. It returns
    // true otherwise, including for points outside the view.
    if (view == null || !isPointInView(view, x, y)) {
      return true;
    }

    if (ViewCompat.canScrollVertically(view, -1)) {
      return false;
    } else if (view instanceof ViewGroup && (!(view instanceof ScrollView) && !(view
        instanceof AbsListView) && !(view instanceof RecyclerView) && !(view instanceof
        ScrollingView))) {
      ViewGroup v = (ViewGroup) view;
      int s = v.getChildCount();
      for (int i = 0; i < s; i++) {
        View v2 = v.getChildAt(i);
        boolean isChildScrolled =
            canScrollAt(v2, x + v.getScrollX() - v2.getLeft(), y + v.getScrollY() - v2.getTop());
        if (!isChildScrolled) {
          return false;
        }
      }
    }
    return true;
  }
}
