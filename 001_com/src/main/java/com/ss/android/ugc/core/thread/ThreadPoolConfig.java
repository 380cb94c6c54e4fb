/*
 * Carries everything needed to build an executor: pool kind, global flag, sizes, keep-alive in
 * seconds, queue, thread factory and rejection handler. Callers fill a Builder, and build()
 * normalises the sizes per kind, forces core-thread timeout on and supplies a default queue,
 * factory and handler for any left unset. The executor classes read the result through the
 * getters, and a global config tells them to ignore shutdown.
 */
package com.ss.android.ugc.core.thread;

import android.text.TextUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPoolConfig {
    public boolean allowCoreThreadTimeOut;
    public int corePoolSize;
    /**
     * When true, the executor built from this config ignores shutdown and shutdownNow.
     * createThreadPool also returns a shared pool for CPU, IO and BACKGROUND.
     */
    private boolean global;
    public long keepAliveTime;
    public int maximumPoolSize;
    private String name;
    private RejectedExecutionHandler rejectedHandler;
    private ThreadFactory threadFactory;
    private HSThreadPoolType type;
    private BlockingQueue<Runnable> workQueue;

    private ThreadPoolConfig(Builder builder) {
        this.type = builder.type;
        this.global = builder.isGlobal;
        this.name = builder.name;
        this.corePoolSize = builder.corePoolSize;
        this.maximumPoolSize = builder.maximumPoolSize;
        this.keepAliveTime = builder.keepAliveTime;
        this.allowCoreThreadTimeOut = builder.allowCoreThreadTimeOut;
        this.workQueue = builder.workQueue;
        this.threadFactory = builder.threadFactory;
        this.rejectedHandler = builder.rejectedExecutionHandler;
    }

    public String getName() {
        return this.name;
    }

    public int getCorePoolSize() {
        return this.corePoolSize;
    }

    public int getMaximumPoolSize() {
        return this.maximumPoolSize;
    }

    public long getKeepAliveTime() {
        return this.keepAliveTime;
    }

    public boolean isAllowCoreThreadTimeOut() {
        return this.allowCoreThreadTimeOut;
    }

    public BlockingQueue<Runnable> getWorkQueue() {
        return this.workQueue;
    }

    public ThreadFactory getThreadFactory() {
        return this.threadFactory;
    }

    public RejectedExecutionHandler getRejectedExecutionHandler() {
        return this.rejectedHandler;
    }

    public HSThreadPoolType getType() {
        return this.type;
    }

    public boolean isGlobal() {
        return this.global;
    }

    public static class Builder {
        /**
         * Starts true, and build() sets it to true whatever the setter was given.
         */
        public boolean allowCoreThreadTimeOut = true;
        public int corePoolSize;
        public boolean isGlobal;
        public long keepAliveTime;
        public int maximumPoolSize;
        public RejectedExecutionHandler rejectedExecutionHandler;
        public ThreadFactory threadFactory;
        public HSThreadPoolType type;
        public BlockingQueue<Runnable> workQueue;
        public String name;

        public Builder(HSThreadPoolType pType, String name) {
            this.type = pType;
            this.name = name;
        }

        public Builder setGlobal(boolean global) {
            this.isGlobal = global;
            return this;
        }

        public Builder setCorePoolSize(int corePoolSize) {
            this.corePoolSize = corePoolSize;
            return this;
        }

        public Builder setMaximumPoolSize(int maximumPoolSize) {
            this.maximumPoolSize = maximumPoolSize;
            return this;
        }

        public Builder setKeepAliveTime(long keepAliveTime) {
            this.keepAliveTime = keepAliveTime;
            return this;
        }

        public Builder setAllowCoreThreadTimeOut(boolean allowCoreThreadTimeOut) {
            this.allowCoreThreadTimeOut = allowCoreThreadTimeOut;
            return this;
        }

        public Builder setWorkQueue(BlockingQueue<Runnable> blockingQueue) {
            this.workQueue = blockingQueue;
            return this;
        }

        public Builder setThreadFactory(ThreadFactory threadFactory) {
            this.threadFactory = threadFactory;
            return this;
        }

        public Builder setRejectedExecutionHandler(RejectedExecutionHandler rejectedExecutionHandler) {
            this.rejectedExecutionHandler = rejectedExecutionHandler;
            return this;
        }

        public ThreadPoolConfig build() {
            // Required because the default thread factory uses the name as its thread-name prefix.
            if (TextUtils.isEmpty(this.name)) {
                throw new IllegalArgumentException("name must not be empty");
            }
            switch (type) {
                // SCHEDULED always gets one core thread. A max of 0 or less becomes
                // Integer.MAX_VALUE, and keep-alive outside 1..8 becomes 8, so 30 or 0 both become
                // 8.
                case SCHEDULED:
                    this.corePoolSize = 1;
                    if (this.maximumPoolSize <= 0) {
                        this.maximumPoolSize = Integer.MAX_VALUE;
                    }
                    if (this.keepAliveTime <= 0 || this.keepAliveTime > 8) {
                        this.keepAliveTime = 8;
                    }
                    break;
                case FIXED:
                    // FIXED pins max to core, with core at least 1. For example, core 0 gives a
                    // one-thread pool, and keep-alive 20 becomes 15.
                    if (this.corePoolSize <= 0) {
                        this.corePoolSize = 1;
                    }
                    this.maximumPoolSize = this.corePoolSize;
                    if (this.keepAliveTime <= 0 || this.keepAliveTime > 15) {
                        this.keepAliveTime = 15;
                    }
                    break;
                case SERIAL:
                    // SERIAL is a single thread, and keep-alive outside 1..15 becomes 15.
                    this.corePoolSize = 1;
                    this.maximumPoolSize = 1;
                    if (this.keepAliveTime <= 0 || this.keepAliveTime > 15) {
                        this.keepAliveTime = 15;
                    }
                    break;
                // CPU, IO and BACKGROUND keep the caller's numbers. The caller must set a positive
                // max no smaller than core and a positive keep-alive, or ThreadPoolExecutor throws
                // IllegalArgumentException; keep-alive must be positive because core timeout is
                // on.
                default:
                    break;
            }
            // Core threads always time out, so even FIXED and SERIAL pools drop to zero threads
            // after sitting idle past keep-alive.
            this.allowCoreThreadTimeOut = true;
            // Only fields the caller left null get defaults; a queue, factory or handler the
            // caller supplied is kept.
            if (this.workQueue == null) {
                this.workQueue = Builder.createWorkQueue(this.type);
            }
            if (this.threadFactory == null) {
                this.threadFactory = Builder.createThreadFactory(this.name, this.type);
            }
            if (this.rejectedExecutionHandler == null) {
                this.rejectedExecutionHandler = Builder.createRejectionHandler(this.type);
            }
            return new ThreadPoolConfig(this);
        }

        private static BlockingQueue<Runnable> createWorkQueue(HSThreadPoolType type) {
            switch (type) {
                case IO:
                    // IO buffers nothing and hands each task straight to a thread, so a pool at
                    // its max rejects at once.
                    return new SynchronousQueue<>();
                case SERIAL:
                case FIXED:
                    // SERIAL and FIXED queue up to Integer.MAX_VALUE tasks, so they never need
                    // threads beyond core.
                    return new HSLinkedBlockingQueue<>();
                case CPU:
                case BACKGROUND:
                    // CPU and BACKGROUND hold up to 256 waiting tasks, and threads beyond core
                    // start only once the queue is full.
                    return new HSLinkedBlockingQueue<>(256);
                default:
                    // SCHEDULED gets no queue, since ScheduledThreadPoolExecutor keeps its own.
                    return null;
            }
        }

        private static RejectedExecutionHandler createRejectionHandler(HSThreadPoolType type) {
            switch (type) {
                case IO:
                case BACKGROUND:
                    // BACKGROUND shares the IO handler, so its overflow also runs on the IO
                    // fallback pool.
                    return ExecutorPools.getIORejectedExecutionHandler();
                case CPU:
                    return ExecutorPools.getCpuRejectedExecutionHandler();
                default:
                    // SCHEDULED, SERIAL and FIXED throw RejectedExecutionException when a task is
                    // rejected.
                    return new ThreadPoolExecutor.AbortPolicy();
            }
        }

        private static ThreadFactory createThreadFactory(String str, HSThreadPoolType type) {
            return new NamedThreadFactory(str, type);
        }
    }
}
