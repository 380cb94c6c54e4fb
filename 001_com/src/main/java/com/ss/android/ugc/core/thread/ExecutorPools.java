/*
 * Sizes the shared pools from the processor count and owns two fixed fallback pools, one for CPU
 * work and one for IO work, each wrapped by a rejection handler. When a pool built with the CPU,
 * IO or BACKGROUND handler rejects a task, the handler reruns the task on the matching fallback
 * pool and logs the rejecting pool's counters as JSON. The fallback pools are FIXED configs with
 * AbortPolicy, so building them during class initialisation never calls back into these handlers.
 */
package com.ss.android.ugc.core.thread;

import com.ss.android.agilelogger.ALog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class ExecutorPools {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Both core sizes are CPU_COUNT - 1 clamped to 2..4: 8 processors give 4 and 2 processors give
     * 2. For 8 processors the maximum is 17.
     */
    public static final int API_CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static final int CPU_CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static final int CPU_MAXIMUM_POOL_SIZE = ((CPU_COUNT * 2) + 1);
    private static ExecutorService cpuPool = createExecutor(HSThreadPoolType.CPU);
    /**
     * Each handler captures its pool reference when it is built, so the pool field must be
     * initialised on the line before it.
     */
    private static RejectedExecutionHandler cpuRejectedHandler = new LoggingRejectionHandler(HSThreadPoolType.CPU, cpuPool);
    private static ExecutorService ioPool = createExecutor(HSThreadPoolType.IO);
    private static RejectedExecutionHandler ioRejectedHandler = new LoggingRejectionHandler(HSThreadPoolType.IO, ioPool);

    public static RejectedExecutionHandler getCpuRejectedExecutionHandler() {
        return cpuRejectedHandler;
    }

    public static RejectedExecutionHandler getIORejectedExecutionHandler() {
        return ioRejectedHandler;
    }

    // Runs rejected tasks on a fallback pool and reports the state of the rejecting pool.
    static class LoggingRejectionHandler implements RejectedExecutionHandler {
        private ExecutorService fallbackExecutor;
        private HSThreadPoolType type;

        LoggingRejectionHandler(HSThreadPoolType type, ExecutorService executorService) {
            this.type = type;
            this.fallbackExecutor = executorService;
        }

        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            // The task goes to the fallback pool before the report is built. The JSON is then
            // logged and passed to ensureNotReachHere.
            this.fallbackExecutor.execute(runnable);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("thread_pool_type", this.type.name());
                jsonObject.put("core_pool_size", threadPoolExecutor.getCorePoolSize());
                jsonObject.put("largest_pool_size", threadPoolExecutor.getLargestPoolSize());
                jsonObject.put("maximum_pool_size", threadPoolExecutor.getMaximumPoolSize());
                jsonObject.put("active_count", threadPoolExecutor.getActiveCount());
                jsonObject.put("pool_size", threadPoolExecutor.getPoolSize());
                jsonObject.put("queue_size", threadPoolExecutor.getQueue().size());
                jsonObject.put("task_count", threadPoolExecutor.getTaskCount());
            } catch (JSONException e) {
            }
            String json = jsonObject.toString();
            ALog.e("HSThreadPool", json);
            com.bytedance.a.a.a.c.a_2.ensureNotReachHere(json);
        }
    }

    private static ExecutorService createExecutor(HSThreadPoolType type) {
        int i;
        String str = "CPURejected";

        // The IO fallback gets twice the CPU core size, so 8 threads on 8 processors; the CPU
        // fallback gets CPU_COUNT + 1, so 9. As FIXED pools, their max equals core and their queue
        // has no small bound.
        if (type == HSThreadPoolType.IO) {
            str = "IORejected";
            i = CPU_CORE_POOL_SIZE * 2;
        } else {
            i = CPU_COUNT + 1;
        }
        return new ConfigurableThreadPoolExecutor(new ThreadPoolConfig.Builder(HSThreadPoolType.FIXED, str).setGlobal(true).setCorePoolSize(i).setMaximumPoolSize(i).setKeepAliveTime(8).build());
    }
}
