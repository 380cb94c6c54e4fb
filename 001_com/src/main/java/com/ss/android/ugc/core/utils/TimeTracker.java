package com.ss.android.ugc.core.utils;

import android.os.SystemClock;

/**
 * A stopwatch that adds up the time between each start and stop, in milliseconds.
 */
public class TimeTracker {

    private long total;
    private long startTime = -1;

    public static TimeTracker get() {
        return new TimeTracker();
    }

    /** Starts a new period; does nothing while one is running. */
    public void start() {
        if (startTime < 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    /** Ends the running period and adds it to the total. */
    public void stop() {
        if (startTime >= 0) {
            total += SystemClock.elapsedRealtime() - startTime;
            startTime = -1;
        }
    }

    public void reset() {
        total = 0;
        startTime = -1;
    }

    public void resetAndStart() {
        reset();
        start();
    }

    /** The total so far, including a period still running. */
    public long getCostTime() {
        long cost = total;
        if (startTime >= 0) {
            cost += SystemClock.elapsedRealtime() - startTime;
        }
        return cost;
    }
}
