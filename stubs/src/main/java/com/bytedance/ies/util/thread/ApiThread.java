// Stand-in for the ies utility library's prioritised background task (not served by any registry).
package com.bytedance.ies.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ApiThread implements Runnable {
    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ApiThread");
        t.setDaemon(true);
        return t;
    });

    private final String mName;
    private final Priority mPriority;

    protected ApiThread(String name, Priority priority) {
        mName = name;
        mPriority = priority == null ? Priority.NORMAL : priority;
    }

    public String getName() {
        return mName;
    }

    public Priority getPriority() {
        return mPriority;
    }

    public void start() {
        EXECUTOR.execute(this);
    }
}
