/*
 * Provides one lazily created background thread, started on first use, whose looper the alliance
 * code uses for delayed work. ScheduledWakeUpStrategy builds its own handler on this looper.
 * postRunnable queues runnables on it either at once or after a delay.
 */
package com.bytedance.push.alliance;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;

public class WorkerThreadHandler implements WeakHandler.IHandler {

    private final Looper mLooper;
    private final HandlerThread mHandlerThread;
    private final WeakHandler mHandler;

    public static WorkerThreadHandler inst() {
        return SingletonHolder.sInstance;
    }

    public Looper getLooper() {
        return mLooper;
    }

    private static class SingletonHolder {
        /**
         * The holder class defers creating and starting the thread until inst() is first called.
         */
        public static WorkerThreadHandler sInstance = new WorkerThreadHandler();
    }

    private WorkerThreadHandler() {
        mHandlerThread = new HandlerThread("AllianceThreadHandler");
        ThreadStarter.startThread(mHandlerThread);
        // HandlerThread.getLooper waits until the started thread has prepared its looper, so
        // mLooper is non-null afterwards.
        mLooper = mHandlerThread.getLooper();
        mHandler = new WeakHandler(mLooper, this);
    }

    @Override
    public void handleMsg(Message msg) {


    }

    public void postRunnable(Runnable runnable) {
        postRunnable(runnable, 0);
    }

    public void postRunnable(Runnable runnable, long delay) {
        // A zero or negative delay posts the runnable without delay.
        if (delay <= 0) {
            mHandler.post(runnable);
            return;
        } else {
            mHandler.postDelayed(runnable, delay);
            return;
        }
    }

}
