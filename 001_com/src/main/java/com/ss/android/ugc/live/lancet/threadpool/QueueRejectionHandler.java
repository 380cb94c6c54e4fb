/*
 * Handles a task that a ThreadPoolExecutor refuses by offering it to a queue supplied at
 * construction instead of throwing.
 */
package com.ss.android.ugc.live.lancet.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class QueueRejectionHandler implements RejectedExecutionHandler {

    private BlockingQueue<Runnable> queue;

    public QueueRejectionHandler(BlockingQueue<Runnable> queue) {
        this.queue = queue;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        try {
            // offer returns false when a bounded queue is full; that result and any exception are
            // ignored, so such a task is dropped without notice.
            queue.offer(r);
        } catch (Throwable e) {

        }
    }
}
