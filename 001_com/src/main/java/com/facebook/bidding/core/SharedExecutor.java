/*
 * Holds one process-wide thread pool. It is built once, when the class loads, by
 * ThreadLancet.newCachedThreadPool and cast to ThreadPoolExecutor.
 */
package com.facebook.bidding.core;

import java.util.concurrent.ThreadPoolExecutor;

public class SharedExecutor {

    private static final ThreadPoolExecutor EXECUTOR =
            (ThreadPoolExecutor) ThreadLancet.newCachedThreadPool();

    public static ThreadPoolExecutor getExecutor() {
        return EXECUTOR;
    }
}
