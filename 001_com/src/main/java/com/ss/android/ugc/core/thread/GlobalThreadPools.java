/*
 * Lazily builds the process-wide pools on first request and returns the same instance afterwards,
 * using double-checked locking on the class with volatile fields. Every pool here is global, so
 * its shutdown calls are ignored. createThreadPool routes global CPU, IO and BACKGROUND requests
 * to these shared pools and builds a new executor for any other kind. useUnifiedThreadPool reads a
 * setting flag once and caches it.
 */
package com.ss.android.ugc.core.thread;

import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

import java.util.concurrent.ExecutorService;

public class GlobalThreadPools {
    private static volatile ExecutorService apiDownloadPool;
    private static volatile ExecutorService apiPool;
    private static volatile ExecutorService backgroundPool;
    private static volatile ExecutorService cpuPool;
    private static volatile ExecutorService ioPool;
    private static Boolean unifiedThreadPoolEnabled;

    private GlobalThreadPools() {
    }

    public static ExecutorService apiDownloadExecutor() {
        if (apiDownloadPool == null) {
            synchronized (GlobalThreadPools.class) {
                if (apiDownloadPool == null) {
                    // Core size is 0 with a SynchronousQueue, so each task starts a thread unless
                    // one is idle, up to 64. Past that, the IO rejection handler reruns the task
                    // on the IO fallback pool.
                    apiDownloadPool = new ConfigurableThreadPoolExecutor(new ThreadPoolConfig.Builder(HSThreadPoolType.IO, "GlobalApiDownload").setGlobal(true).setCorePoolSize(0).setMaximumPoolSize(64).setKeepAliveTime(15).build());
                }
            }
        }
        return apiDownloadPool;
    }

    public static ExecutorService apiExecutor() {
        if (apiPool == null) {
            synchronized (GlobalThreadPools.class) {
                if (apiPool == null) {
                    apiPool = new ConfigurableThreadPoolExecutor(new ThreadPoolConfig.Builder(HSThreadPoolType.IO, "GlobalApi").setGlobal(true).setCorePoolSize(ExecutorPools.API_CORE_POOL_SIZE).setMaximumPoolSize(64).setKeepAliveTime(15).build());
                }
            }
        }
        return apiPool;
    }

    public static ExecutorService background() {
        if (backgroundPool == null) {
            synchronized (GlobalThreadPools.class) {
                if (backgroundPool == null) {
                    // With core size 0 and a 256-slot queue, ThreadPoolExecutor runs queued tasks
                    // on one thread. It adds threads, up to 5 at lowest priority, only once the
                    // queue is full.
                    backgroundPool = new ConfigurableThreadPoolExecutor(new ThreadPoolConfig.Builder(HSThreadPoolType.BACKGROUND, "GlobalBg").setGlobal(true).setCorePoolSize(0).setMaximumPoolSize(5).setKeepAliveTime(8).build());
                }
            }
        }
        return backgroundPool;
    }

    public static ExecutorService cpu() {
        if (cpuPool == null) {
            synchronized (GlobalThreadPools.class) {
                if (cpuPool == null) {
                    // Core threads still time out after 15 idle seconds, because build enables
                    // core timeout. Threads beyond core, up to CPU_MAXIMUM_POOL_SIZE, start only
                    // after 256 tasks are waiting.
                    cpuPool = new ConfigurableThreadPoolExecutor(new ThreadPoolConfig.Builder(HSThreadPoolType.CPU, "GlobalCPU").setGlobal(true).setCorePoolSize(ExecutorPools.CPU_CORE_POOL_SIZE).setMaximumPoolSize(ExecutorPools.CPU_MAXIMUM_POOL_SIZE).setKeepAliveTime(15).build());
                }
            }
        }
        return cpuPool;
    }

    public static ExecutorService io() {
        if (ioPool == null) {
            synchronized (GlobalThreadPools.class) {
                if (ioPool == null) {
                    // Same hand-off behaviour as the download pool, but up to 128 threads.
                    ioPool = new ConfigurableThreadPoolExecutor(new ThreadPoolConfig.Builder(HSThreadPoolType.IO, "GlobalIO").setGlobal(true).setCorePoolSize(0).setMaximumPoolSize(128).setKeepAliveTime(15).build());
                }
            }
        }
        return ioPool;
    }

    public static ExecutorService createThreadPool(ThreadPoolConfig threadPoolConfig) {
        HSThreadPoolType type = threadPoolConfig.getType();
        // For a global config only the kind matters, and its sizes, queue and factory are ignored.
        // Global SCHEDULED, SERIAL and FIXED configs fall through and still get a new executor on
        // each call.
        if (threadPoolConfig.isGlobal()) {
            switch (type) {
                case IO:
                    return io();
                case CPU:
                    return cpu();
                case BACKGROUND:
                    return background();
                default:
                    break;
            }
        }
        switch (type) {
            case IO:
            case CPU:
            case BACKGROUND:
                // Non-global CPU, IO and BACKGROUND pools are refused. The message points callers
                // to the shared pools, or to the other three kinds when their work is special.
                throw new RuntimeException("DEFAULT、IO、BACKGROUND 类型的线程池请使用公共线程池，如果自身业务逻辑比较特殊，或者会影响到公共线程池，请创建另外三种类型的线程池");
            case SCHEDULED:
                return new GlobalScheduledExecutor(threadPoolConfig);
            default:
                return new ConfigurableThreadPoolExecutor(threadPoolConfig);
        }
    }

    public static boolean useUnifiedThreadPool() {
        if (unifiedThreadPoolEnabled != null) {
            return unifiedThreadPoolEnabled;
        }
        try {
            // The flag is cached only after a successful read. If the read throws, false is
            // returned and the next call tries again.
            unifiedThreadPoolEnabled = CoreSettingKeys.USE_UNIFIED_THREAD_POOL.getValue();
            ALog.d("UnifiedThreadPool", "useUnifiedThreadPool = " + unifiedThreadPoolEnabled);
            return unifiedThreadPoolEnabled;
        } catch (Throwable th) {
            ALog.e("UnifiedThreadPool", "exception occurred when check if should unified thread pool: " + th.getMessage());
            return false;
        }
    }
}
