/*
 * Starts a HandlerThread after renaming it when its name begins with "Thread-" or "pool-". The new
 * name is built from the calling source file and method.
 */
package com.ss.android.medialib.coexist;

import android.os.HandlerThread;

public class ThreadNamer {
    static void startNamedThread(HandlerThread ht) {
        Thread t = ht;
        String name = t.getName();
        if (name.startsWith("Thread-") || name.startsWith("pool-")) {
            // trace[0] is this method, so trace[1] is its caller. For example, a call from method
            // init in Foo.java yields the name "Foo.java-init".
            StackTraceElement[] trace = new Throwable().getStackTrace();
            if (trace != null && trace.length > 1) {
                StackTraceElement caller = trace[1];
                t.setName(caller.getFileName() + "-" + caller.getMethodName());
            }
        }
        ht.start();
    }
}
