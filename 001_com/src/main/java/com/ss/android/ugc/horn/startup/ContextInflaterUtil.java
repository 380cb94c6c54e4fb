/*
 * Builds the executors for two tracks from a queue supplied by the caller, through
 * ExecutorProvider lambdas. Both executors are fixed-size ThreadPoolExecutors whose idle threads
 * end after thirty seconds. A private thread factory names each thread and applies the Android
 * priority from inside the new thread.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.ExecutorProvider;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The built-in tracks: "background" runs on a small pool of low-priority threads, "handler-thread"
 * on one dedicated thread.
 */
final class ContextInflaterUtil {

    static final ExecutorProvider BACKGROUND = queue -> {
        // The pool size is the processor count clamped to the range two to four. For example, one
        // processor gives 2, three processors give 3 and eight give 4.
        int threads = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                queue, new NamedThreadFactory("horn-background", android.os.Process.THREAD_PRIORITY_BACKGROUND));
        // Core threads are allowed to time out, so an idle fixed pool can shrink to zero threads
        // after 30 seconds. New work then starts threads again.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    };

    static final ExecutorProvider HANDLER_THREAD = queue -> {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                queue, new NamedThreadFactory("horn-handler-thread", android.os.Process.THREAD_PRIORITY_DEFAULT));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    };

    private ContextInflaterUtil() {
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        private final AtomicInteger index = new AtomicInteger(0);
        private final String prefix;
        private final int priority;

        NamedThreadFactory(String prefix, int priority) {
            this.prefix = prefix;
            this.priority = priority;
        }

        @Override
        public Thread newThread(final Runnable r) {
            Thread thread = new Thread(() -> {
                // Process.setThreadPriority applies to the calling thread, so it is set at the
                // start of the new thread's own run and not on the creating thread.
                android.os.Process.setThreadPriority(priority);
                r.run();
            }, prefix + "-" + index.getAndIncrement());
            // Daemon threads do not keep the process's JVM alive on their own.
            thread.setDaemon(true);
            return thread;
        }
    }
}
