/*
 * Keeps two shared yield counters that callers raise and lower in pairs to hold back the idle
 * executors. Each executor's waiter is registered here when it is created. Before letting a task
 * through, a waiter checks hasCpuYield or hasIoYield. Only the awake calls notify waiters, because
 * only a drop to zero can make a waiting condition true; a yield takes effect the next time a
 * waiter checks.
 */
package com.ss.android.ugc.live.app.initialization.executor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池协程类
 * 用于协调线程池之间对cpu/io等资源的占用（通过不执行任务来让出cpu和io）执行时机
 */
public class ExecutorThrottle {

    private static ExecutorThrottle instance;

    public static ExecutorThrottle getInstance() {
        if (instance == null) {
            synchronized (ExecutorThrottle.class) {
                if (instance == null) {
                    instance = new ExecutorThrottle();
                }
            }
        }
        return instance;
    }

    /**
     * cpu让出次数，必须要确保 yield 和 awake 方法成对出现，否则将会对线程池调度造成不可预估影响
     */
    private AtomicInteger cpuYieldCount = new AtomicInteger(0);
    /**
     * io让出次数，必须要确保 yield 和 awake 方法成对出现，否则将会对线程池调度造成不可预估影响
     */
    private AtomicInteger ioYieldCount = new AtomicInteger(0);

    private List<CpuAndIoWaiter> cpuAndIoWaiters = new ArrayList<>();
    /**
     * Holds every CpuWaiter made by createCpuWaiter; wakeWaiters notifies them whenever the CPU
     * count is zero.
     */
    private List<CpuWaiter> ioWaiters = new ArrayList<>();

    /**
     * A count below zero, left by an unpaired awake, also reads as no yield.
     */
    boolean hasCpuYield() {
        return cpuYieldCount.get() > 0;
    }

    boolean hasIoYield() {
        return ioYieldCount.get() > 0;
    }

    /**
     * 请求唤醒 cpu，必须和 yield 成对调用，否则将会对线程池调度造成不可预估影响
     */
    public void requestCpuAwake() {
        int oldCount;
        // Retries until the swap succeeds, so concurrent awakes each subtract exactly one.
        do {
            oldCount = cpuYieldCount.get();
        } while (!cpuYieldCount.compareAndSet(oldCount, oldCount - 1));
        wakeWaiters();
    }

    /**
     * 请求让出 cpu，必须和 awake 成对调用，否则将会对线程池调度造成不可预估影响
     */
    public void requestCpuYield() {
        int oldCount;
        do {
            oldCount = cpuYieldCount.get();
        } while (!cpuYieldCount.compareAndSet(oldCount, oldCount + 1));
    }

    /**
     * 请求唤醒 io，必须和 yield 成对调用，否则将会对线程池调度造成不可预估影响
     */
    public void requestIoAwake() {
        int oldCount;
        do {
            oldCount = ioYieldCount.get();
        } while (!ioYieldCount.compareAndSet(oldCount, oldCount - 1));
        wakeWaiters();
    }

    /**
     * 请求让出 io，必须和 awake 成对调用，否则将会对线程池调度造成不可预估影响
     */
    public void requestIoYield() {
        int oldCount;
        do {
            oldCount = ioYieldCount.get();
        } while (!ioYieldCount.compareAndSet(oldCount, oldCount + 1));
    }

    private ExecutorThrottle() {
    }

    private void wakeWaiters() {
        // Both counts are read once. Example: with CPU at 0 and IO at 1, only the CpuWaiters are
        // woken and the CPU-and-IO waiters keep waiting.
        int cpuCount = cpuYieldCount.get();
        int ioCount = ioYieldCount.get();
        if (cpuCount == 0) {
            for (CpuWaiter waiter : ioWaiters) {
                waiter.notifyWaiters();
            }
        }
        if (cpuCount == 0 && ioCount == 0) {
            for (CpuAndIoWaiter waiter : cpuAndIoWaiters) {
                waiter.notifyWaiters();
            }
        }
    }

    /**
     * Registers the waiter so wakeWaiters can reach it; the lists are only ever appended to.
     */
    CpuAndIoWaiter createCpuAndIoWaiter(long loopTime, TimeUnit unit, int loopCount) {
        CpuAndIoWaiter waiter = new CpuAndIoWaiter(loopTime, unit, loopCount);
        cpuAndIoWaiters.add(waiter);
        return waiter;
    }

    CpuWaiter createCpuWaiter(long loopTime, TimeUnit unit, int loopCount) {
        CpuWaiter waiter = new CpuWaiter(loopTime, unit, loopCount);
        ioWaiters.add(waiter);
        return waiter;
    }

}
