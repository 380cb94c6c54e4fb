package com.ss.android.ugc.core.crash;

/**
 * Start-up watchdog. Nothing in this build arms it, so stopping it only records that start-up
 * got past the guarded section.
 */
public final class TimeoutCrashManager {

    private static volatile boolean watching;

    private TimeoutCrashManager() {
    }

    public static boolean isWatching() {
        return watching;
    }

    public static void stopWatchDog() {
        watching = false;
    }
}
