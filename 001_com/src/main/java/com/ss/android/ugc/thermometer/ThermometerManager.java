/*
 * Laps are stored by name as SystemClock.uptimeMillis readings in a shared concurrent map.
 * measureLap reports the time elapsed since a lap, and measureFunction times a Runnable run on the
 * calling thread. Every report goes to each registered logger.
 */
package com.ss.android.ugc.thermometer;

import android.os.SystemClock;

import com.ss.android.ugc.thermometer.logger.TimingLogger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Launch timing: named laps mark a start time, and measurements report the time since a lap or
 * the duration of a function to every added logger.
 */
public final class ThermometerManager {

    /**
     * Copy-on-write lets dispatch iterate while loggers are added or removed on other threads.
     */
    private static final List<TimingLogger> loggers = new CopyOnWriteArrayList<>();
    private static final Map<String, Long> laps = new ConcurrentHashMap<>();

    private ThermometerManager() {
    }

    public static void addLogger(TimingLogger logger) {
        if (logger != null && !loggers.contains(logger)) {
            loggers.add(logger);
        }
    }

    public static void removeLogger(TimingLogger logger) {
        loggers.remove(logger);
    }

    public static void lap(String lapKey) {
        if (lapKey != null) {
            // Marking an existing key again replaces its start, so later measurements count from
            // the newer mark.
            laps.put(lapKey, SystemClock.uptimeMillis());
        }
    }

    /**
     * Reports the time since lapKey was marked; does nothing if it never was.
     */
    public static void measureLap(String lapKey, String tag, String message, Map<String, String> args) {
        // The null key is checked first because ConcurrentHashMap.get throws on null.
        Long start = lapKey == null ? null : laps.get(lapKey);
        if (start == null) {
            return;
        }
        dispatch(SystemClock.uptimeMillis() - start, tag, message, lapKey, true, args);
    }

    public static void measureLapAndClean(String lapKey, String tag, String message, Map<String, String> args) {
        // The lap is removed even when measureLap reported nothing.
        measureLap(lapKey, tag, message, args);
        if (lapKey != null) {
            laps.remove(lapKey);
        }
    }

    public static void measureFunction(Runnable function, String tag, String message, Map<String, String> args) {
        long start = SystemClock.uptimeMillis();
        // If run throws, no timing is dispatched.
        function.run();
        dispatch(SystemClock.uptimeMillis() - start, tag, message, null, false, args);
    }

    private static void dispatch(long timing, String tag, String message, String lapName, boolean lap, Map<String, String> args) {
        for (TimingLogger logger : loggers) {
            logger.log(timing, tag, message, lapName, lap, args);
        }
    }
}
