/*
 * onTouchEvent handles pointer down, move, up and cancel itself, keeping two-finger rotation in
 * startAngle, rotation and rotating. It then passes every event to a ScaleGestureDetector and a
 * GestureDetector, whose callbacks go out to the same listeners. Each dispatch takes a fresh
 * snapshot of both managers' lists through listeners(), so the widgets registered at that moment
 * are called in registration order, GestureManager's first. Where a callback reports use, every
 * listener is still called and their results are ORed together.
 */
package com.ss.android.ugc.live.tools.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the camera screen: reads the touches that its children leave unused and passes each
 * gesture to every widget registered with GestureManager and GestureObserverManager. Rotation is
 * the change, in degrees, of the angle between the first two fingers since the second one landed.
 */
public class GestureConsumeLayout extends FrameLayout {
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    /**
     * Angle in degrees, from -180 to 180, between the first two pointers at the moment the second
     * one landed.
     */
    private float startAngle;
    /**
     * Last rotation sent to the listeners; onRotationEnd reports this same value again.
     */
    private float rotation;
    /**
     * True from the second finger landing until the next pointer lifts.
     */
    private boolean rotating;

    public GestureConsumeLayout(Context context) {
        this(context, null);
    }

    public GestureConsumeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                for (GestureListener l : listeners()) {
                    l.onDown(e);
                }
                // Taken even when no widget uses it, so the rest of the gesture arrives here.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                boolean used = false;
                for (GestureListener l : listeners()) {
                    // Uses |= rather than || so that every listener is called, even after one has
                    // used the tap.
                    used |= l.onSingleTabUp(e);
                }
                return used;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                boolean used = false;
                for (GestureListener l : listeners()) {
                    used |= l.onSingleTapConfirmed(e);
                }
                return used;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                boolean used = false;
                for (GestureListener l : listeners()) {
                    used |= l.onDoubleClick(e);
                }
                return used;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                boolean used = false;
                for (GestureListener l : listeners()) {
                    used |= l.onScroll(e1, e2, distanceX, distanceY);
                }
                return used;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean used = false;
                for (GestureListener l : listeners()) {
                    used |= l.onFling(e1, e2, velocityX, velocityY);
                }
                return used;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                for (GestureListener l : listeners()) {
                    l.onScaleBegin(detector);
                }
                // ScaleGestureDetector sends onScale and onScaleEnd only after onScaleBegin
                // returns true, so true is returned even when no widget wants to scale.
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                boolean used = false;
                for (GestureListener l : listeners()) {
                    used |= l.onScale(detector);
                }
                return used;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                for (GestureListener l : listeners()) {
                    l.onScaleEnd(detector);
                }
            }
        });
    }

    private static List<GestureListener> listeners() {
        // The copy means a widget that adds or removes itself inside a callback changes only the
        // next dispatch. A listener held by both managers is called twice.
        List<GestureListener> all = new ArrayList<>(GestureManager.inst().getGestureObsevers());
        all.addAll(GestureObserverManager.inst().getGestureObsevers());
        return all;
    }

    private static float angle(MotionEvent event) {
        // Indices 0 and 1 are the first two pointers in the event, so at least two must be down;
        // callers check the pointer count first.
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        // Example: fingers at (0,0) and (100,100) give atan2(100,100) = 45; moving the second to
        // (0,100) gives 90, so the rotation is 45.
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                for (GestureListener l : listeners()) {
                    l.onPointerDown();
                }
                // The count on POINTER_DOWN includes the new finger, so 2 means going from one
                // finger to two; a third finger does not reset the start angle.
                if (event.getPointerCount() == 2) {
                    startAngle = angle(event);
                    rotation = 0;
                    rotating = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (rotating && event.getPointerCount() >= 2) {
                    // The difference is not wrapped, so it can lie anywhere between -360 and 360.
                    rotation = angle(event) - startAngle;
                    for (GestureListener l : listeners()) {
                        l.onRotation(rotation);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                for (GestureListener l : listeners()) {
                    l.onPointerUp();
                }
                // Any finger lifting ends the rotation, even with three down. A rotation starts
                // again only when a second finger joins a single one.
                if (rotating) {
                    rotating = false;
                    for (GestureListener l : listeners()) {
                        l.onRotationEnd(rotation);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onUp runs before the detectors see this event, so listeners get it before
                // onSingleTapUp or onFling.
                for (GestureListener l : listeners()) {
                    l.onUp(event);
                }
                break;
            default:
                break;
        }
        // The scale detector runs first, so onScale for an event arrives before onScroll for the
        // same event.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so the layout keeps getting the rest of the touch stream even when no
        // widget used the event.
        return true;
    }
}
