// Stand-in for the common utility library's pooled thread helper (not served by any registry).
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPlus implements Runnable {
    private static volatile ExecutorService sExecutor = Executors.newCachedThreadPool(new SimpleThreadFactory("ThreadPlus", true));

    private final Runnable mRunnable;

    public ThreadPlus() {
        this(null, null, false);
    }

    public ThreadPlus(Runnable runnable, String name, boolean lowPriority) {
        mRunnable = runnable;
    }

    public static void setExecutorService(ExecutorService executor) {
        if (executor != null) {
            sExecutor = executor;
        }
    }

    public static void submitRunnable(Runnable runnable) {
        if (runnable != null) {
            sExecutor.execute(runnable);
        }
    }

    public void start() {
        sExecutor.execute(this);
    }

    @Override
    public void run() {
        if (mRunnable != null) {
            mRunnable.run();
        }
    }
}
