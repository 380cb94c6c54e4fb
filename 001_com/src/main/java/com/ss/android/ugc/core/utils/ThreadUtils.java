/*
 * Creates executors by passing each call to the matching Executors factory, with or without a
 * custom ThreadFactory.
 */
package com.ss.android.ugc.core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * The app's way to make thread pools, so they are all made in one place.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * A fixed pool keeps nThreads threads and queues further tasks without limit; nThreads below 1
     * throws IllegalArgumentException.
     */
    public static ExecutorService newFixedThreadPool(int nThreads) {
        return Executors.newFixedThreadPool(nThreads);
    }

    public static ExecutorService newFixedThreadPool(int nThreads, ThreadFactory factory) {
        return Executors.newFixedThreadPool(nThreads, factory);
    }

    /**
     * A cached pool starts a new thread whenever none is idle and ends threads that stay idle for
     * 60 seconds.
     */
    public static ExecutorService newCachedThreadPool() {
        return Executors.newCachedThreadPool();
    }

    public static ExecutorService newCachedThreadPool(ThreadFactory factory) {
        return Executors.newCachedThreadPool(factory);
    }

    /**
     * nThreads is the core size the pool keeps for delayed and periodic tasks.
     */
    public static ScheduledExecutorService newScheduledThreadPool(int nThreads) {
        return Executors.newScheduledThreadPool(nThreads);
    }

    public static ScheduledExecutorService newScheduledThreadPool(int nThreads, ThreadFactory factory) {
        return Executors.newScheduledThreadPool(nThreads, factory);
    }

    /**
     * One worker runs the scheduled tasks one at a time, in the order they fall due.
     */
    public static ScheduledExecutorService newSingleThreadScheduledExecutor() {
        return Executors.newSingleThreadScheduledExecutor();
    }

    public static ScheduledExecutorService newSingleThreadScheduledExecutor(ThreadFactory factory) {
        return Executors.newSingleThreadScheduledExecutor(factory);
    }
}
