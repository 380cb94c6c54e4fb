/*
 * Starts a HandlerThread after replacing a default-looking name with one built from the caller's
 * file and method name.
 */
package com.bytedance.push.alliance;

import android.os.HandlerThread;

public class ThreadStarter {

    /**
     * 给线程重命名后再启动
     */

    static void startThread(HandlerThread thread) {
        Thread t = thread;
        String oldName = t.getName();
        // Only names beginning with "Thread-" or "pool-" are replaced; an explicit name such as
        // "AllianceThreadHandler" is kept.
        boolean needRename = oldName.startsWith("Thread-") || oldName.startsWith("pool-");

        if (needRename) {
            Throwable throwable = new Throwable();
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            if (stackTrace != null && stackTrace.length > 1) {
                // Frame 0 is this method, so frame 1 is the direct caller; a call from a
                // constructor in Foo.java would give "Foo.java-<init>".
                StackTraceElement from = stackTrace[1];
                String newName = from.getFileName() + "-" + from.getMethodName();
                t.setName(newName);
            }
        }
        thread.start();
    }
}
