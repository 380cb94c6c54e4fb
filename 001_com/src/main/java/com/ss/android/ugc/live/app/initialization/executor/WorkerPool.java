/*
 * Executor that queues tasks and lets at most maxThreads worker threads drain them. Each worker
 * runs one task at a time by submitting it to the given ExecutorService and blocking on the
 * result. Before each task, a worker waits on the optional TimedWaiter, so the waiter decides when
 * queued work may proceed. A worker that gets no task within the keep-alive time exits, and the
 * last one to exit starts a replacement if tasks remain.
 */
package com.ss.android.ugc.live.app.initialization.executor;

import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 带状态监测的线程池
 */
class WorkerPool implements Executor {

    private int maxThreads;
    private HashSet<Worker> workers;
    private ReentrantLock lock;
    /**
     * Counts started workers, not running tasks; addWorker keeps it at or below maxThreads.
     */
    private AtomicInteger activeCount;
    private ExecutorService executorService;
    private volatile long keepAliveNanos;
    private BlockingQueue<Runnable> taskQueue;
    private TimedWaiter waitPolicy;

    private void awaitIdle() {
        if (waitPolicy != null) {
            waitPolicy.await();
        }
    }

    private void decrementActiveCount() {
        do {
            int active = activeCount.get();
            if (tryDecrement(active)) {
                break;
            }
        } while (true);
    }

    private void addWorker() {
        Worker worker = null;
        Thread thread = null;
        do {
            int active = activeCount.get();
            // At the cap this returns, so extra execute calls only queue their task.
            if (active >= maxThreads) {
                return;
            }
            if (tryIncrement(active)) {
                boolean isStart = false;
                try {
                    worker = new Worker();
                    thread = worker.thread;
                    if (thread != null) {
                        lock.lock();
                        try {
                            workers.add(worker);
                        } finally {
                            lock.unlock();
                        }
                        thread.start();
                        isStart = true;
                    }
                } finally {
                    // If the thread was null or start threw, this undoes both the increment and
                    // the set entry.
                    if (!isStart) {
                        removeWorker(worker);
                    }
                }
                return;
            }
        } while (true);
    }

    private Runnable pollTask(BlockingQueue<Runnable> queue) {
        Runnable task = null;
        try {
            // A null, returned after keepAliveNanos or after an interrupt, tells runWorker to
            // exit.
            task = queue.poll(keepAliveNanos, TimeUnit.NANOSECONDS);
        } catch (Exception e) {
        }
        return task;
    }

    private void removeWorker(Worker worker) {
        decrementActiveCount();
        if (worker != null) {
            lock.lock();
            try {
                workers.remove(worker);
            } finally {
                lock.unlock();
            }
        }
    }

    private boolean tryDecrement(int active) {
        return activeCount.compareAndSet(active, active - 1);
    }

    public void runWorker(Worker worker) {
        try {
            while (true) {
                Runnable task = pollTask(taskQueue);
                if (task != null) {
                    awaitIdle();
                    try {
                        // get() blocks this worker until the task finishes on the shared pool.
                        // Exceptions from the task are swallowed, so one failing task does not
                        // stop the worker.
                        executorService.submit(task).get();
                    } catch (Exception e) {
                    }
                } else {
                    break;
                }
            }
        } finally {
            workerExited(worker);
        }
    }

    private boolean tryIncrement(int active) {
        return activeCount.compareAndSet(active, active + 1);
    }

    private void workerExited(Worker worker) {
        decrementActiveCount();
        lock.lock();
        try {
            workers.remove(worker);
        } finally {
            lock.unlock();
        }
        // Covers a task offered while the last worker was exiting; without this it would stay
        // queued until the next execute.
        if (activeCount.get() == 0 && !taskQueue.isEmpty()) {
            addWorker();
        }
    }


    @Override
    public void execute(Runnable command) {
        // Starting a worker before the offer does no harm, since it blocks in poll until the task
        // arrives. The second check catches a worker that exited between these steps.
        if (activeCount.get() < maxThreads) {
            addWorker();
        }
        if (taskQueue.offer(command)) {
            if (activeCount.get() == 0) {
                addWorker();
            }
        }
    }

    protected WorkerPool(int maxThreads, ExecutorService executorService, BlockingQueue<Runnable> taskQueue, TimedWaiter waitPolity, long timeout, TimeUnit unit) {
        this.maxThreads = maxThreads;
        workers = new HashSet<>();
        lock = new ReentrantLock();
        activeCount = new AtomicInteger(0);
        this.executorService = executorService;
        this.taskQueue = taskQueue;
        this.waitPolicy = waitPolity;
        this.keepAliveNanos = unit.toNanos(timeout);
    }

    private final class Worker implements Runnable {
        Thread thread;

        Worker() {
            thread = Executors.defaultThreadFactory().newThread(this);
        }

        @Override
        public void run() {
            runWorker(this);
        }
    }
}
