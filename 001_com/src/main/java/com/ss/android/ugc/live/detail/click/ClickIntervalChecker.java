package com.ss.android.ugc.live.detail.click;

/**
 * Holds the minimum time in ms between two accepted clicks of a button.
 */
public class ClickIntervalChecker {
    private final long intervalMs;

    public ClickIntervalChecker(long intervalMs) {
        this.intervalMs = intervalMs;
    }
}
