package com.ss.android.ugc.core.leak;

/**
 * Entry point for watching objects that should be garbage collected soon (a destroyed block
 * manager, say). The build carries no leak detector, so watched objects are not tracked.
 */
public class LeakWatcher {
    private static final LeakWatcher INSTANCE = new LeakWatcher();

    public static LeakWatcher inst() {
        return INSTANCE;
    }

    public void watch(Object target, String referenceName) {
    }
}
