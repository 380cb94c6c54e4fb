/*
 * Base class for Runnables that post themselves to a Handler. start applies the configured initial
 * delay. Subclasses call startAfter from run to schedule retries.
 */
package com.bytedance.crash.schedule;

import android.os.Handler;

public abstract class ScheduledTask implements Runnable {
    private Handler handler;
    public final long mDelay;
    public final long mInterval;

    public Handler getHandler() {
        return handler;
    }

    void start() {
        // A zero or negative delay uses post instead of postDelayed, so the task is queued to run
        // as soon as possible.
        if (mDelay > 0) {
            handler.postDelayed(this, mDelay);
        } else {
            handler.post(this);
        }
    }

    /**
     * The delay is supplied by the caller, usually mInterval, and is independent of the initial
     * mDelay.
     */
    void startAfter(long delayMillis) {
        if (delayMillis > 0) {
            handler.postDelayed(this, delayMillis);
        } else {
            handler.post(this);
        }

    }

    ScheduledTask(Handler handler, long delay, long interval) {
        this.handler = handler;
        mDelay = delay;
        mInterval = interval;
    }
}
