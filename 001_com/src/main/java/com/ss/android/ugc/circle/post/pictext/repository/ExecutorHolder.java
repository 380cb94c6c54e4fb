/*
 * Lazily creates one executor from ExecutorFactory and caches it for every repository call that
 * schedules on it.
 */
package com.ss.android.ugc.circle.post.pictext.repository;

import java.util.concurrent.ExecutorService;

public class ExecutorHolder {

    /**
     * Volatile so the double-checked lock in getSingleThreadExecutor publishes a fully built
     * executor to other threads.
     */
    private static volatile ExecutorService executor;

    private ExecutorHolder() {

    }

    public static ExecutorService getSingleThreadExecutor() {
        if (executor == null) {
            synchronized (ExecutorHolder.class) {
                if (executor == null) {
                    executor = ExecutorFactory.createExecutor();
                }
            }
        }
        return executor;
    }
}
