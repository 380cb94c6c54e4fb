// Stand-in for the ies utility library's background task runner that reports to a Handler (not served by any registry).
package com.bytedance.ies.util.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskManager {
    public static class TaskManagerConfig {
        private ExecutorService mExecutor;

        public TaskManagerConfig setExecutor(ExecutorService executor) {
            mExecutor = executor;
            return this;
        }

        public ExecutorService getExecutor() {
            return mExecutor;
        }
    }

    private static final TaskManager INSTANCE = new TaskManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile ExecutorService mExecutor;

    public static TaskManager inst() {
        return INSTANCE;
    }

    public void init(TaskManagerConfig config) {
        if (config != null && config.getExecutor() != null) {
            mExecutor = config.getExecutor();
        }
    }

    private ExecutorService executor() {
        if (mExecutor == null) {
            synchronized (this) {
                if (mExecutor == null) {
                    mExecutor = Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "TaskManager");
                        t.setDaemon(true);
                        return t;
                    });
                }
            }
        }
        return mExecutor;
    }

    public void commit(Callable<?> callable) {
        commit(null, callable, 0);
    }

    public void commit(Handler handler, Callable<?> callable, int what) {
        if (callable == null) {
            return;
        }
        executor().execute(() -> {
            Object result;
            try {
                result = callable.call();
            } catch (Throwable t) {
                result = t;
            }
            if (handler != null) {
                Message msg = handler.obtainMessage(what);
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
    }

    public void postMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        mMainHandler.post(runnable);
    }
}
