/*
 * Detects two-finger rotation and reports begin, update and end to a listener. A pointer-down
 * starts a gesture unless a pointer lies near the screen edge. Such a sloppy start is rechecked on
 * each move and begins once no pointer is in the edge zone. During the gesture, moves with steady
 * pressure call onRotate, and a pointer-up or cancel ends the gesture and resets state. The
 * rotation is the angle change between the pointer vectors of prevEvent and the current event, and
 * a focus point is averaged over the pointers.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.multitouch;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector extends TwoFingerGestureDetector {
    /**
     * A move is skipped when its pressure falls below this share of the previous pressure; e.g.
     * 0.5 after 0.8 gives 0.625, so onRotate is not called.
     */
    private static final float PRESSURE_THRESHOLD = 0.67F;

    private final OnRotateGestureListener listener;
    private float focusX;
    private float focusY;
    /**
     * True while the gesture started with a pointer in the edge zone; the listener is not told the
     * gesture has begun until this clears.
     */
    private boolean sloppyGesture;

    @SuppressWarnings("unused")
    public float getFocusX() {
        return focusX;
    }

    @SuppressWarnings("unused")
    public float getFocusY() {
        return focusY;
    }

    @Override
    protected void reset() {
        super.reset();
        sloppyGesture = false;
    }

    public float getRotationDegreesDelta() {
        // The result is in radians, previous angle minus current; e.g. a previous vector (100, 0)
        // at 0 and a current vector (0, 100) at π/2 give about -1.571.
        double diffRadians = Math.atan2(prevVectorY, prevVectorX) - Math.atan2(currVectorY, currVectorX);
        return (float) diffRadians;
    }

    @Override
    protected void updateStateByEvent(MotionEvent event) {
        super.updateStateByEvent(event);

        updateFocusPoint(event);
    }

    private void updateFocusPoint(MotionEvent event) {
        final int count = event.getPointerCount();
        final boolean isPointerUp = (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;

        // On pointer-up the lifting pointer is left out of the average; e.g. x values of 100, 200
        // and 600 with index 2 lifting give 150.
        final int skipIndex = isPointerUp ? event.getActionIndex() : -1;
        float sumX = 0, sumY = 0;

        for (int i = 0; i < count; i++) {
            if (skipIndex == i) {
                continue;
            }

            sumX += event.getX(i);
            sumY += event.getY(i);
        }

        final int div = isPointerUp ? count - 1 : count;
        focusX = sumX / div;
        focusY = sumY / div;
    }

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void handleInProgressEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
                updateStateByEvent(event);

                if (!sloppyGesture) {
                    listener.onRotateEnd(this);
                }

                reset();
                break;

            // Cancel ends the gesture without updating state, so the listener sees the values of
            // the last processed event.
            case MotionEvent.ACTION_CANCEL:
                if (!sloppyGesture) {
                    listener.onRotateEnd(this);
                }

                reset();
                break;

            case MotionEvent.ACTION_MOVE:
                updateStateByEvent(event);

                // Only a move that onRotate accepts replaces prevEvent, so after a declined move
                // the next delta still counts from the older event.
                if (currPressure / prevPressure > PRESSURE_THRESHOLD) {
                    final boolean updateProcessing = listener.onRotate(this);
                    if (updateProcessing) {
                        prevEvent.recycle();
                        prevEvent = MotionEvent.obtain(event);
                    }
                }

                break;
        }
    }

    @Override
    protected void handleStartEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Starts a fresh gesture: old events are dropped, and the current event serves as
                // both previous and current, so the first delta is zero.
                reset();
                prevEvent = MotionEvent.obtain(event);
                timeDelta = 0;

                updateStateByEvent(event);

                sloppyGesture = isEdgeTouch(event);
                if (!sloppyGesture) {
                    // The listener's answer decides whether the gesture is tracked; false keeps
                    // the detector in the start state.
                    inProgress = listener.onRotateBegin(this);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (sloppyGesture) {
                    sloppyGesture = isEdgeTouch(event);
                    if (!sloppyGesture) {
                        inProgress = listener.onRotateBegin(this);
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (!sloppyGesture) {
                    break;
                }
                break;
        }
    }

    public interface OnRotateGestureListener {

        boolean onRotate(RotateGestureDetector detector);

        boolean onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    /**
     * A convenience class to extend when you only want to listen for a subset
     * of rotation events. This implements the {@link RotateGestureDetector.OnRotateGestureListener} interface, but just
     * empty implementations.
     */
    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {

        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }

        public boolean onRotateBegin(RotateGestureDetector detector) {
            return true;
        }

        public void onRotateEnd(RotateGestureDetector detector) {
            // Do nothing, overridden implementation may be used
        }
    }
}
