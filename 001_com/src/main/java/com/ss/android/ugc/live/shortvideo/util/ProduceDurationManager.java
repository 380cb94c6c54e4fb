/*
 * Process-wide stopwatch for one produce step: startProduce records the wall-clock time, and
 * endProduce returns the milliseconds elapsed since then.
 */
package com.ss.android.ugc.live.shortvideo.util;

public class ProduceDurationManager {
    private static ProduceDurationManager instance = new ProduceDurationManager();

    public static ProduceDurationManager getInstance() {
        return instance;
    }

    private long produceStartTime;

    private ProduceDurationManager() {
    }

    public void clearProduce() {
        produceStartTime = 0;
    }

    public void startProduce() {
        produceStartTime = System.currentTimeMillis();
    }

    public long endProduce() {
        long current = System.currentTimeMillis();
        long duration = current - produceStartTime;
        // A timer that was never started, a negative duration or one over an hour (3,600,000 ms)
        // yields 0 and keeps the start time. A valid result clears the start, so a second call
        // returns 0.
        if (produceStartTime == 0 || duration > 1000 * 60 * 60 || duration < 0) {
            duration = 0;
        } else {
            clearProduce();
        }
        return duration;
    }
}
