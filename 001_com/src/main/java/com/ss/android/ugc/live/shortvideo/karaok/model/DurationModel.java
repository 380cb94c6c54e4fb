/*
 * A mutable, Serializable pair of long times whose difference gives the span length.
 */
package com.ss.android.ugc.live.shortvideo.karaok.model;

import java.io.Serializable;

/**
 * A time span in ms, from startTime up to endTime.
 */
public class DurationModel implements Serializable {
    private long startTime;
    private long endTime;

    /**
     * Leaves both times at 0, which gives a zero-length span.
     */
    public DurationModel() {
    }

    public DurationModel(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Equivalent to the two-argument constructor.
     */
    public static DurationModel of(long startTime, long endTime) {
        return new DurationModel(startTime, endTime);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * There is no check that endTime is at least startTime: a start of 3000 and an end of 1000
     * give -2000.
     */
    public long getDuration() {
        return endTime - startTime;
    }
}
