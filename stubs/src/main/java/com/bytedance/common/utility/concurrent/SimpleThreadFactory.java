// Stand-in for the common utility library's named thread factory (not served by any registry).
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class SimpleThreadFactory implements ThreadFactory {
    private final AtomicInteger mCount = new AtomicInteger(1);
    private final String mName;
    private final boolean mDaemon;

    public SimpleThreadFactory(String name) {
        this(name, false);
    }

    public SimpleThreadFactory(String name, boolean daemon) {
        mName = name;
        mDaemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, mName + "-" + mCount.getAndIncrement());
        t.setDaemon(mDaemon);
        return t;
    }
}
