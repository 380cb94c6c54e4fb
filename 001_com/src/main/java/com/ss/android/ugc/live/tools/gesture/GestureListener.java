package com.ss.android.ugc.live.tools.gesture;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Touches on the camera screen, as GestureConsumeLayout reports them to the widgets: taps, scrolls,
 * flings, two-finger scale and rotation (degrees), extra pointers, and the record button being
 * pressed, dragged (distance) and released. The return value says whether the widget used the event.
 */
public interface GestureListener {
    boolean onDown(MotionEvent event);

    boolean onUp(MotionEvent event);

    boolean onSingleTabUp(MotionEvent event);

    boolean onSingleTapConfirmed(MotionEvent event);

    boolean onDoubleClick(MotionEvent event);

    boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    boolean onScaleBegin(ScaleGestureDetector detector);

    boolean onScale(ScaleGestureDetector detector);

    boolean onScaleEnd(ScaleGestureDetector detector);

    boolean onRotation(float rotation);

    boolean onRotationEnd(float rotation);

    boolean onPointerDown();

    boolean onPointerUp();

    boolean onRecordBtnTouchDown();

    boolean onRecordBtnTouchMove(float distance);

    boolean onRecordBtnToucnUp();
}
