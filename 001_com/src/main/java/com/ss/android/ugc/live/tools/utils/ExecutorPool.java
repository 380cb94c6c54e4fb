/*
 * Recycles single-thread executors. get pops a previously stored executor, or creates a new one
 * when the stack is empty, and store pushes an executor back for later reuse.
 */
package com.ss.android.ugc.live.tools.utils;

import java.util.Stack;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorPool {
    Stack<SingleThreadExecutor> executorStack  = new Stack<>();

    public SingleThreadExecutor get() {
        if (executorStack.isEmpty()) {
            return new SingleThreadExecutor();
        }

        return executorStack.pop();
    }

    public void store(SingleThreadExecutor threadExecutor) {
        executorStack.push(threadExecutor);
    }


    public static final class SingleThreadExecutor extends ThreadPoolExecutor {
        private SingleThreadExecutor() {
            // A core size of 0, a maximum of 1 and an unbounded queue mean tasks run one at a time
            // in submission order. The single worker thread exits after a minute idle, so an
            // executor waiting in the pool holds no thread.
            super(0, 1, 1L, TimeUnit.MINUTES,
                    new LinkedBlockingQueue<Runnable>());
        }
    }
}
