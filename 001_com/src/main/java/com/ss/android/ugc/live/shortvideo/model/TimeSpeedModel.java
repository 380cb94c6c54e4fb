/*
 * Holds one segment's duration and speed, and computes duration divided by speed for one segment
 * or a whole list.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;
import java.util.List;

/**
 * One recorded segment: its duration in ms as recorded and the speed it was recorded at.
 */
public class TimeSpeedModel implements Serializable {
    private int duration;
    private double speed = 1.0;

    public TimeSpeedModel() {
    }

    public TimeSpeedModel(int duration, double speed) {
        this.duration = duration;
        this.speed = speed;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    /**
     * Divides by speed and truncates: 3000 ms at 2.0 gives 1500, at 0.5 gives 6000, and 1000 at
     * 3.0 gives 333. A speed of 0 or below returns the duration unchanged instead of dividing.
     */
    public static long calculateRealTime(long duration, double speed) {
        if (speed <= 0) {
            return duration;
        }
        return (long) (duration / speed);
    }

    /**
     * Sums each entry's truncated result; a null list gives 0 and null entries are skipped.
     */
    public static long calculateRealTime(List<TimeSpeedModel> models) {
        long total = 0;
        if (models == null) {
            return total;
        }
        for (TimeSpeedModel model : models) {
            if (model != null) {
                total += calculateRealTime(model.getDuration(), model.getSpeed());
            }
        }
        return total;
    }
}
