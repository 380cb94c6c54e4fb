/*
 * Builds an Executor over a given queue of runnables.
 */
package com.ss.android.ugc.horn;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

public interface ExecutorProvider {
    Executor provide(BlockingQueue<Runnable> queue);
}
