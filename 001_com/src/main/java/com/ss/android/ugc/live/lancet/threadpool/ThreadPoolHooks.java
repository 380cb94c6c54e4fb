/*
 * Replacement factories for the standard Executors methods, plus a Thread.start hook. Each factory
 * checks GlobalThreadPools.useUnifiedThreadPool(). When it is true, the factory describes the pool
 * in a ThreadPoolConfig (type, label, sizes, keep-alive, optional ThreadFactory) and builds it
 * through GlobalThreadPools.createThreadPool; otherwise it delegates to the matching ThreadUtils
 * method. Every factory then passes a description and the pool to printStackTrace before returning
 * it. startThread renames default-named threads after their caller and then continues the
 * intercepted start.
 */
package com.ss.android.ugc.live.lancet.threadpool;

import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolConfig;
import com.ss.android.ugc.core.thread.ExecutorPools;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.utils.ThreadUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class ThreadPoolHooks {

    /**
     * On the unified path the cached variant is a FIXED-type pool labelled "Cached", with
     * CPU_CORE_POOL_SIZE core threads and keep-alive 15. Only the fallback path goes through
     * ThreadUtils.newCachedThreadPool.
     */
    public static ExecutorService newCachedThreadPool() {
        ExecutorService cachedThreadPool = null;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            ThreadPoolConfig config = new ThreadPoolConfig.Builder(HSThreadPoolType.FIXED, "Cached")
                    .setCorePoolSize(ExecutorPools.CPU_CORE_POOL_SIZE)
                    .setKeepAliveTime(15).build();
            cachedThreadPool = GlobalThreadPools.createThreadPool(config);
        } else {
            cachedThreadPool = ThreadUtils.newCachedThreadPool();
        }
        printStackTrace("ExecutorService - newCachedThreadPool", cachedThreadPool);
        return cachedThreadPool;
    }

    /**
     * The unified path requests a SERIAL-type pool with one core thread and keep-alive 15; the
     * fallback uses a ThreadUtils fixed pool of size 1.
     */
    public static ExecutorService newSingleThreadExecutor() {
        ExecutorService singleThreadPool = null;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            ThreadPoolConfig config = new ThreadPoolConfig.Builder(HSThreadPoolType.SERIAL, "Single")
                    .setCorePoolSize(1)
                    .setKeepAliveTime(15).build();
            singleThreadPool = GlobalThreadPools.createThreadPool(config);
        } else {
            singleThreadPool = ThreadUtils.newFixedThreadPool(1);
        }
        printStackTrace("ExecutorService - newSingleThreadExecutor", singleThreadPool);
        return singleThreadPool;
    }

    /**
     * The unified path pins both core and maximum size to 1 with keep-alive 8. The result is cast
     * to ScheduledExecutorService, so createThreadPool must return a scheduled pool for the
     * SCHEDULED type or a ClassCastException is thrown here.
     */
    public static ScheduledExecutorService newSingleThreadScheduledExecutor() {
        ScheduledExecutorService singleThreadScheduledPool = null;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            ThreadPoolConfig config = new ThreadPoolConfig.Builder(HSThreadPoolType.SCHEDULED, "SingleScheduled")
                    .setCorePoolSize(1).setMaximumPoolSize(1)
                    .setKeepAliveTime(8).build();
            singleThreadScheduledPool = (ScheduledExecutorService) GlobalThreadPools
                    .createThreadPool(config);
        } else {
            singleThreadScheduledPool = ThreadUtils.newSingleThreadScheduledExecutor();
        }
        printStackTrace("ExecutorService - newSingleThreadScheduledExecutor",
                singleThreadScheduledPool);
        return singleThreadScheduledPool;
    }

    /**
     * Target of a Thread.start interception: This.get() yields the Thread on which start was
     * called. Only names with the default "Thread-" or "pool-" prefixes are changed; other names
     * are kept.
     */
    public synchronized void startThread() {
        Thread thread = (Thread) me.ele.lancet.base.This.get();
        String name = thread.getName();
        // Give default-named threads a name derived from the caller
        if (name.startsWith("Thread-") || name.startsWith("pool-")) {
            // Frame 0 is this method and frame 1 is the code that called start. A thread
            // "Thread-3" started from doWork in Loader.java becomes "Loader.java-doWork"; when
            // getFileName returns null the name becomes "null-doWork".
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            if (stackTrace != null && stackTrace.length > 1) {
                StackTraceElement element = stackTrace[1];
                thread.setName(element.getFileName() + "-" + element.getMethodName());
            }
        }
        // Runs the original start; without this call the thread would never start.
        me.ele.lancet.base.Origin.callVoid();
    }

    public static ExecutorService newFixedThreadPool(int nThreads) {
        ExecutorService fixedThreadPool = null;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            // Only the unified path clamps non-positive counts, so 0 or -2 becomes 1. The fallback
            // passes nThreads unchanged to ThreadUtils.
            if (nThreads <= 0) {
                nThreads = 1;
            }
            ThreadPoolConfig config = new ThreadPoolConfig.Builder(HSThreadPoolType.FIXED, "Fixed")
                    .setCorePoolSize(nThreads)
                    .setKeepAliveTime(15).build();
            fixedThreadPool = GlobalThreadPools.createThreadPool(config);
        } else {
            fixedThreadPool = ThreadUtils.newFixedThreadPool(nThreads);
        }
        // The description uses the possibly clamped count, so a request for 0 is described as "-
        // 1" on the unified path.
        printStackTrace("ExecutorService - newFixedThreadPool - " + nThreads, fixedThreadPool);
        return fixedThreadPool;
    }

    /**
     * Unlike the fixed variant, nThreads is not clamped and only the maximum size is set. Core
     * size and keep-alive are left to the builder's defaults.
     */
    public static ScheduledExecutorService newScheduledThreadPool(int nThreads) {
        ScheduledExecutorService scheduledThreadPool = null;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            ThreadPoolConfig config = new ThreadPoolConfig.Builder(HSThreadPoolType.SCHEDULED, "Scheduled")
                    .setMaximumPoolSize(nThreads)
                    .build();
            scheduledThreadPool = (ScheduledExecutorService) GlobalThreadPools
                    .createThreadPool(config);
        } else {
            scheduledThreadPool = ThreadUtils.newScheduledThreadPool(nThreads);
        }
        printStackTrace("ExecutorService - newScheduledThreadPool - " + nThreads, scheduledThreadPool);
        return scheduledThreadPool;
    }

    /**
     * Same as the no-argument cached variant, but the caller's ThreadFactory is carried in the
     * config or handed to ThreadUtils, so the threads come from that factory.
     */
    public static ExecutorService newCachedThreadPool(ThreadFactory factory){
        ExecutorService cachedThreadPool = null;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            ThreadPoolConfig config = new ThreadPoolConfig.Builder(HSThreadPoolType.FIXED, "Cached")
                    .setCorePoolSize(ExecutorPools.CPU_CORE_POOL_SIZE)
                    .setKeepAliveTime(15)
                    .setThreadFactory(factory)
                    .build();
            cachedThreadPool = GlobalThreadPools.createThreadPool(config);
        } else {
            cachedThreadPool = ThreadUtils.newCachedThreadPool(factory);
        }
        // The factory appears in the description through its toString.
        printStackTrace("ExecutorService - newCachedThreadPool - " + factory, cachedThreadPool);
        return cachedThreadPool;
    }


    /**
     * The fallback builds a fixed pool of size 1 with the given factory rather than a dedicated
     * single-thread executor.
     */
    public static ExecutorService newSingleThreadExecutor(ThreadFactory factory){
        ExecutorService singleThreadPool = null;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            ThreadPoolConfig config = new ThreadPoolConfig.Builder(HSThreadPoolType.SERIAL, "Single")
                    .setCorePoolSize(1).setThreadFactory(factory)
                    .setKeepAliveTime(15).build();
            singleThreadPool = GlobalThreadPools.createThreadPool(config);
        } else {
            singleThreadPool = ThreadUtils.newFixedThreadPool(1, factory);
        }

        printStackTrace("ExecutorService - newSingleThreadExecutor -" + factory, singleThreadPool);
        return singleThreadPool;

    }

    /**
     * Mirrors the no-factory scheduled single-thread variant and adds the factory to the config;
     * the same cast to ScheduledExecutorService applies.
     */
    public static ScheduledExecutorService newSingleThreadScheduledExecutor(ThreadFactory factory){
        ScheduledExecutorService singleThreadScheduledPool = null;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            ThreadPoolConfig config = new ThreadPoolConfig.Builder(HSThreadPoolType.SCHEDULED, "SingleScheduled")
                    .setCorePoolSize(1).setMaximumPoolSize(1)
                    .setThreadFactory(factory)
                    .setKeepAliveTime(8).build();
            singleThreadScheduledPool = (ScheduledExecutorService) GlobalThreadPools
                    .createThreadPool(config);
        } else {
            singleThreadScheduledPool = ThreadUtils.newSingleThreadScheduledExecutor(factory);
        }
        printStackTrace("ExecutorService - newSingleThreadScheduledExecutor - " + factory,
                singleThreadScheduledPool);
        return singleThreadScheduledPool;
    }


    /**
     * The body is empty: each factory passes a description and its new pool here, but nothing is
     * recorded and the pool is returned unchanged.
     */
    public static void printStackTrace(String info, Object ret) {
    }

    /**
     * The factory-taking fixed pool clamps non-positive counts to 1 on the unified path only,
     * matching newFixedThreadPool(int).
     */
    public static ExecutorService newFixedThreadPool(int nThreads, ThreadFactory factory) {
        ExecutorService fixedThreadPool = null;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            if (nThreads <= 0) {
                nThreads = 1;
            }
            ThreadPoolConfig config = new ThreadPoolConfig.Builder(HSThreadPoolType.FIXED, "Fixed")
                    .setCorePoolSize(nThreads)
                    .setKeepAliveTime(15)
                    .setThreadFactory(factory)
                    .build();
            fixedThreadPool = GlobalThreadPools.createThreadPool(config);
        } else {
            fixedThreadPool = ThreadUtils.newFixedThreadPool(nThreads, factory);
        }
        printStackTrace("ExecutorService - newFixedThreadPool - " + nThreads + " - " + factory, fixedThreadPool);
        return fixedThreadPool;
    }

    /**
     * On the unified path only the maximum size and the factory are set. nThreads is used as given
     * on both paths.
     */
    public static ScheduledExecutorService newScheduledThreadPool(int nThreads, ThreadFactory factory) {
        ScheduledExecutorService scheduledThreadPool = null;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            ThreadPoolConfig config = new ThreadPoolConfig.Builder(HSThreadPoolType.SCHEDULED, "Scheduled")
                    .setMaximumPoolSize(nThreads)
                    .setThreadFactory(factory)
                    .build();
            scheduledThreadPool = (ScheduledExecutorService) GlobalThreadPools
                    .createThreadPool(config);
        } else {
            scheduledThreadPool = ThreadUtils.newScheduledThreadPool(nThreads, factory);
        }
        printStackTrace("ExecutorService - newScheduledThreadPool - " + nThreads + " - " + factory,
                scheduledThreadPool);
        return scheduledThreadPool;
    }
}
