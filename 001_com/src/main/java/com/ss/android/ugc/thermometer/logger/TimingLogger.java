package com.ss.android.ugc.thermometer.logger;

import java.util.Map;

/**
 * Receives each timing that ThermometerManager measures, when enabled.
 */
public abstract class TimingLogger {

    protected boolean isEnabled() {
        return true;
    }

    /**
     * @param timing  measured duration in milliseconds
     * @param time    wall-clock time of the measurement
     * @param name    tag of the measurement
     * @param eventName message of the measurement
     * @param lapName lap the duration is counted from, or null for a function timing
     * @param lap     true when the duration ends a lap
     */
    protected abstract void onTiming(long timing, long time, String name, String eventName, String lapName, boolean lap, Map<String, String> args);

    public final void log(long timing, String name, String eventName, String lapName, boolean lap, Map<String, String> args) {
        if (isEnabled()) {
            onTiming(timing, System.currentTimeMillis(), name, eventName, lapName, lap, args);
        }
    }
}
