/*
 * Base of multi-touch detectors: onTouchEvent masks the action and sends it to a start handler
 * until a gesture is in progress, then to an in-progress handler. It keeps copies of the previous
 * and current events, which subclasses replace and reset recycles. It also keeps the time and
 * pressure between those two events.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.multitouch;

import android.content.Context;
import android.view.MotionEvent;

public abstract class BaseGestureDetector {

    protected final Context context;
    /**
     * Set by subclasses when a gesture starts and cleared by reset; it decides which handler
     * receives events.
     */
    boolean inProgress;
    protected MotionEvent prevEvent;
    private MotionEvent currEvent;

    float currPressure;
    float prevPressure;
    long timeDelta;

    protected void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        inProgress = false;
    }

    public long getTimeDelta() {
        return timeDelta;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public long getEventTime() {
        return currEvent.getEventTime();
    }

    public BaseGestureDetector(Context context) {
        this.context = context;
    }

    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (!inProgress) {
            handleStartEvent(action, event);
        } else {
            handleInProgressEvent(action, event);
        }
        return true;
    }

    protected abstract void handleInProgressEvent(int action, MotionEvent event);

    protected abstract void handleStartEvent(int action, MotionEvent event);

    /**
     * Requires prevEvent to be set, since its time and pressure are read. The incoming event is
     * copied with obtain because the framework may recycle the one it dispatched.
     */
    protected void updateStateByEvent(MotionEvent curr) {
        final MotionEvent prev = prevEvent;

        // Reset currEvent
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }

        currEvent = MotionEvent.obtain(curr);
        // Delta time
        timeDelta = curr.getEventTime() - prev.getEventTime();
        // Pressure
        currPressure = curr.getPressure(curr.getActionIndex());
        prevPressure = prev.getPressure(prev.getActionIndex());
    }
}
