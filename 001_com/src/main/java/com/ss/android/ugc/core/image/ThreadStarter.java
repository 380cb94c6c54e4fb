/*
 * Starts cache-size threads, first renaming any whose name begins with "Thread-" or "pool-" after
 * the caller's source file and method.
 */
package com.ss.android.ugc.core.image;

public class ThreadStarter {

    // Threads with default names are renamed after the calling file and method before starting.
    static void startNamedThread(CacheSizeManager.CacheSizeThread t) {
        String name = t.getName();
        boolean bChangeName = false;
        if (name.startsWith("Thread-")) {
            bChangeName = true;
        } else if (name.startsWith("pool-")) {
            bChangeName = true;
        }
        if (bChangeName) {
            StackTraceElement[] stes = new Throwable().getStackTrace();
            if (stes != null && stes.length > 1) {
                // Element 1 of a trace taken here is the method that called startNamedThread.
                StackTraceElement current = stes[1];
                t.setName(current.getFileName() + "-" + current.getMethodName());
            }
        }
        t.start();
    }
}
