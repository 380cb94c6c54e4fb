/*
 * Starts a HandlerThread, first renaming it after its caller when it still carries a default-style
 * name.
 */
package com.ss.android.ugc.live.player;

import android.os.HandlerThread;

public class ThreadStarter {
    static void startNamedThread(HandlerThread workerThread) {
        Thread thread = workerThread;
        if (thread.getName().startsWith("Thread-")
                || thread.getName().startsWith("pool-")) {
            StackTraceElement[] stacks = new Throwable().getStackTrace();
            if (stacks != null && stacks.length > 1) {
                // Frame 1 is the method that called startNamedThread; a call from
                // startWorkerThread in ThreadedMediaPlayer.java would yield
                // "ThreadedMediaPlayer.java-startWorkerThread".
                StackTraceElement stack = stacks[1];
                thread.setName(stack.getFileName() + "-" + stack.getMethodName());
            }
        }
        workerThread.start();
    }
}
