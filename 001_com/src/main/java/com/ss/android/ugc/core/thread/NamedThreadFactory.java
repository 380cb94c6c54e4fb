/*
 * Creates non-daemon pool threads named with the pool name, a dash and a counter starting at 1,
 * such as GlobalIO-1 and GlobalIO-2.
 */
package com.ss.android.ugc.core.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final ThreadGroup group;
    private HSThreadPoolType type;
    private final String namePrefix;
    private final AtomicInteger threadNumber;

    public Thread newThread(Runnable runnable) {
        // A stack size of 0 leaves the JVM default.
        Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0);
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        // BACKGROUND threads get the minimum priority 1; every other kind gets normal priority 5.
        if (this.type == HSThreadPoolType.BACKGROUND) {
            thread.setPriority(1);
        } else {
            thread.setPriority(5);
        }
        return thread;
    }

    NamedThreadFactory(String str, HSThreadPoolType type) {
        this.threadNumber = new AtomicInteger(1);
        this.type = type;
        SecurityManager securityManager = System.getSecurityManager();
        // The group is fixed once. It comes from the security manager when one is set, otherwise
        // from the thread that builds the factory.
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix =  str + "-";
    }
}
