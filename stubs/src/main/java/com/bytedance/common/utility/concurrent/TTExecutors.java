// Stand-in for the common utility library's shared executors (not served by any registry).
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TTExecutors {
    private static volatile ExecutorService sNormal = Executors.newCachedThreadPool(new SimpleThreadFactory("tt-normal", true));

    public static void setNormalThreadPool(ExecutorService executor) {
        if (executor != null) {
            sNormal = executor;
        }
    }
}
