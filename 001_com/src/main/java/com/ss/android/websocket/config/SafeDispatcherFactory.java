package com.ss.android.websocket.config;

import com.squareup.okhttp.Dispatcher;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Creates an OkHttp dispatcher whose threads swallow uncaught exceptions.
 */
public class SafeDispatcherFactory {

    /**
     * No core threads and no queue: each call runs on an idle thread or a new one, and threads
     * left idle for 60 seconds exit.
     */
    public static Dispatcher getSafeDispatcher() {
        return new Dispatcher(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue(),
                createThreadFactory("OkHttp Dispatcher", false)));
    }

    /**
     * Returns a new thread factory used to create threads that acquire a name.
     */
    private static ThreadFactory createThreadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread result = new Thread(runnable, name);
                result.setDaemon(daemon);
                // Replaces the default handler, so an exception thrown by a call ends only its own
                // thread and is not reported anywhere.
                result.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        // uncaught exceptions are ignored
                    }
                });
                return result;
            }
        };
    }
}
