/*
 * Adds two-finger geometry to the base detector. Each state update stores the vector from pointer
 * 0 to pointer 1 for both the previous and the current event. The spans are the lengths of those
 * vectors, computed lazily. isEdgeTouch tells subclasses whether a pointer lies within the
 * platform edge slop of the display edge.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.multitouch;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoFingerGestureDetector extends BaseGestureDetector {
    protected float currVectorX;
    protected float currVectorY;
    protected float prevVectorX;
    protected float prevVectorY;
    /**
     * -1 marks a span as not yet computed; updateStateByEvent sets this after every event.
     */
    private float currSpan;
    private float prevSpan;

    /**
     * Scaled edge slop in pixels, from ViewConfiguration for the given context.
     */
    private final float edgeSlop;
    private float maxX;
    private float maxY;

    public float getCurrentSpan() {
        // Computed from the vector on first use and cached until the next update; e.g. a vector of
        // (30, 40) gives 50.
        if (currSpan == -1) {
            final float cvx = currVectorX;
            final float cvy = currVectorY;
            currSpan = (float) Math.sqrt(cvx * cvx + cvy * cvy);
        }
        return currSpan;
    }

    public float getPreviousSpan() {
        if (prevSpan == -1) {
            final float pvx = prevVectorX;
            final float pvy = prevVectorY;
            prevSpan = (float) Math.sqrt(pvx * pvx + pvy * pvy);
        }
        return prevSpan;
    }

    public TwoFingerGestureDetector(Context context) {
        super(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        edgeSlop = config.getScaledEdgeSlop();
    }

    @Override
    protected void updateStateByEvent(MotionEvent curr) {
        super.updateStateByEvent(curr);
        final MotionEvent prev = prevEvent;

        // Reset the cached spans
        currSpan = -1;
        prevSpan = -1;

        // Previous
        final float px0 = prev.getX(0);
        final float py0 = prev.getY(0);
        // When the previous event has one pointer, its second point is taken as (0, 0).
        final float px1 = prev.getPointerCount() >= 2 ? prev.getX(1) : 0.0f;
        final float py1 = prev.getPointerCount() >= 2 ? prev.getY(1) : 0.0f;
        final float pvx = px1 - px0;
        final float pvy = py1 - py0;
        prevVectorX = pvx;
        prevVectorY = pvy;

        // Current; without a second pointer the previous second point is reused
        final float cx0 = curr.getX(0);
        final float cy0 = curr.getY(0);
        final float cx1 = curr.getPointerCount() >= 2 ? curr.getX(1) : px1;
        final float cy1 = curr.getPointerCount() >= 2 ? curr.getY(1) : py1;
        final float cvx = cx1 - cx0;
        final float cvy = cy1 - cy0;
        currVectorX = cvx;
        currVectorY = cvy;
    }

    protected abstract void handleStartEvent(int action, MotionEvent event);

    protected abstract void handleInProgressEvent(int action, MotionEvent event);

    // True if either of the first two pointers lies within the edge slop of the screen
    protected boolean isEdgeTouch(MotionEvent event) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The bounds are recomputed from the current display metrics on each call; e.g. a width of
        // 1080 and a slop of 24 give a maxX of 1056.
        maxX =  metrics.widthPixels - edgeSlop;
        maxY = metrics.heightPixels - edgeSlop;

        final float edgeSlop = this.edgeSlop;
        final float maxX = this.maxX;
        final float maxY = this.maxY;

        // Pointer 0 uses raw screen coordinates, while pointer 1's position comes from
        // getAdjustedX and getAdjustedY.
        final float x0 = event.getRawX();
        final float y0 = event.getRawY();
        final float x1 = getAdjustedX(event, 1);
        final float y1 = getAdjustedY(event, 1);

        boolean p0sloppy = x0 < edgeSlop || y0 < edgeSlop || x0 > maxX || y0 > maxY;
        boolean p1sloppy = x1 < edgeSlop || y1 < edgeSlop || x1 > maxX || y1 > maxY;

        // A single sloppy pointer is enough to make the whole touch an edge touch.
        if (p0sloppy && p1sloppy) {
            return true;
        } else if (p0sloppy) {
            return true;
        } else if (p1sloppy) {
            return true;
        }

        return p0sloppy && p1sloppy || p0sloppy || p1sloppy;
    }

    protected static float getAdjustedX(MotionEvent event, int index) {
        final float offset = event.getX() - event.getRawX();
        // A missing pointer yields 0, which is below the slop whenever the slop is positive, so an
        // event with one pointer then counts as an edge touch.
        if (index < event.getPointerCount()) {
            return offset + event.getX(index);
        } else {
            return 0.0f;
        }
    }

    protected static float getAdjustedY(MotionEvent event, int index) {
        final float offset = event.getY() - event.getRawY();
        if (index < event.getPointerCount()) {
            return offset + event.getY(index);
        } else {
            return 0.0f;
        }
    }

}
