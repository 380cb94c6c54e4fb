/*
 * Supplies a FilterScrollCallback whose every method does nothing, so a caller can pass it to
 * FilterScrollLayout.attach and override only the gesture or filter events it needs, such as
 * onChangeFilter, instead of writing all ten methods. With no overrides, touches, scales and
 * filter switches reported by the layout are simply dropped.
 */
package com.ss.android.ugc.live.tools.edit.view.filter;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.ss.android.ugc.live.shortvideo.filter.FilterModel;

public class EmptyFilterScrollCallback implements FilterScrollLayout.FilterScrollCallback {

  @Override
  public void onDown(MotionEvent e) {

  }

  @Override
  public void onUp(MotionEvent e) {

  }

  @Override
  public void onDoubleTap(MotionEvent e) {

  }

  @Override
  public void onSingalTap(MotionEvent e) {

  }

  @Override
  public void onScrollFilter(int oldPosition, FilterModel oldFilter, int newPosition, FilterModel newFilter, float process) {

  }

  @Override
  public void onChangeFilter(int position, FilterModel filter) {

  }

  @Override
  public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

  }

  @Override
  public void onScale(ScaleGestureDetector detector) {

  }

  @Override
  public void onScaleBegin(ScaleGestureDetector detector) {

  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {

  }
}
