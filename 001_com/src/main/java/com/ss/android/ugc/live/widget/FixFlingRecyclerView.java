/*
 * RecyclerView that stops reporting a nested-scrolling parent while a fling with positive vertical
 * velocity runs, so the parent does not take part in it. It also drops its adapter when detached.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A hack fix on flinging recyclerView with nested scrolling issues.
 */
public class FixFlingRecyclerView extends RecyclerView {
  /**
   * Set by a fling with positive vertical velocity and cleared by any other fling. It is also
   * cleared when scrolling goes idle or a new drag begins.
   */
  boolean nestedScrollBlocked;

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    setAdapter(null);
  }

  public FixFlingRecyclerView(Context context) {
    super(context);
  }

  public FixFlingRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FixFlingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public boolean fling(int velocityX, int velocityY) {
    boolean val = super.fling(velocityX, velocityY);
    if (velocityY > 0) {
      nestedScrollBlocked = true;
    } else {
      nestedScrollBlocked = false;
    }
    return val;
  }

  @Override public boolean hasNestedScrollingParent(int type) {
    // While blocked, no nested-scrolling parent is reported for any scroll type.
    return !nestedScrollBlocked && super.hasNestedScrollingParent(type);
  }

  @Override public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    if (state == RecyclerView.SCROLL_STATE_IDLE
        || state == RecyclerView.SCROLL_STATE_DRAGGING) nestedScrollBlocked = false;
  }
}
