/*
 * Holds submitted work back until the boot service lets it run, then feeds it to the thread pool.
 * Until bootFinished is set, execute() passes each command to the boot service inside a
 * DelayedTask and counts it in activeCount. After that, commands go straight to the pool only when
 * the count is zero, and otherwise wait in pendingTasks. Each DelayedTask submits its command and
 * then calls decrementCountIn, and the call that reads a count of 1 or less drains pendingTasks in
 * FIFO order.
 */
package com.ss.android.chat.auth;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.horn.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatExecutor extends ThreadPoolExecutor {

    private List<Runnable> pendingTasks = new ArrayList<>();
    private AtomicInteger activeCount = new AtomicInteger(0);
    private AtomicBoolean bootFinished = new AtomicBoolean(false);

    public ChatExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> queue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, queue);
    }

    @Override
    public void execute(Runnable command) {
        // A null command is dropped silently rather than reaching ThreadPoolExecutor.
        if (command == null) {
            return;
        }
        synchronized (this) {
            final boolean boot = bootFinished.get();
            final int count = activeCount.get();
            if (boot) {
                if (count == 0) {
                    super.execute(command);
                } else {
                    pendingTasks.add(command);
                }
            } else {
                intercept(command, count);
            }
        }
    }

    // Hands the task to the boot service so it runs once booting has finished.
    private void intercept(Runnable command, int count) {
        final boolean position = GraphProvider.combinationGraph().provideBootService().tryDelayAfterBootFinish(new Task() {
            @Override
            public void run(Event event) {
                new DelayedTask(ChatExecutor.this, command).run();
            }
        }, "delay_io", new DelayedTask(this, command));
        // This always runs under this monitor, as does the change in decrementCountIn, so the
        // compareAndSet acts as a plain increment.
        activeCount.compareAndSet(count, count + 1);
        // A true result from the boot service sets bootFinished, so later commands skip the boot
        // service.
        if (position) {
            bootFinished.compareAndSet(false, true);
        }
    }

    static class DelayedTask implements Runnable {

        private final ChatExecutor owner;

        private final Runnable task;

        @Override
        public void run() {
            owner.executeImmediate(task);
            owner.decrementCountIn();
        }

        DelayedTask(ChatExecutor owner, Runnable task) {
            this.owner = owner;
            this.task = task;
        }
    }

    public void executeImmediate(Runnable runnable) {
        super.execute(runnable);
    }

    public void decrementCountIn() {
        synchronized (this) {
            final boolean boot = bootFinished.get();
            final int count = activeCount.get();
            activeCount.compareAndSet(count, count - 1);
            // Example: boot finished, count 2, one command pending. The first DelayedTask leaves
            // the count at 1 without draining. The second reads 1, sets it to 0 and submits the
            // pending command.
            if (boot && count <= 1) {
                while (pendingTasks.size() > 0) {
                    super.execute(pendingTasks.remove(0));
                }
            }
        }
    }
}
