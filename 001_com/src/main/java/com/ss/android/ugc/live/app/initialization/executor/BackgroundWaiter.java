/*
 * Holds one shared waiter, created lazily, that may run only while ActivityBackgroundMonitor
 * reports the app as being in the background.
 */
package com.ss.android.ugc.live.app.initialization.executor;

import java.util.concurrent.TimeUnit;

/**
 * Blocks until the app is in the background; ActivityBackgroundMonitor wakes it on that change.
 */
class BackgroundWaiter extends TimedWaiter {
    private static volatile BackgroundWaiter instance;

    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * instance, and the lock stops two threads from each creating one.
     */
    static BackgroundWaiter getInstance() {
        if (instance == null) {
            synchronized (BackgroundWaiter.class) {
                if (instance == null) {
                    instance = new BackgroundWaiter();
                }
            }
        }
        return instance;
    }

    private BackgroundWaiter() {
        super(0, TimeUnit.MILLISECONDS, 1);
    }

    @Override
    boolean canRun() {
        return ActivityBackgroundMonitor.getInstance().isInBackground();
    }
}
