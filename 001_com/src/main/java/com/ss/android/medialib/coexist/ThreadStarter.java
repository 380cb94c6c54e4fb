package com.ss.android.medialib.coexist;

public class ThreadStarter {
    /**
     * Replaces a default thread name with the caller's file and method name, then starts the thread.
     */
    static void startNamedThread(VideoSdkCore$1 thread) {
        String name = thread.getName();
        // Only default names starting "Thread-" or "pool-" are replaced. stackTrace[1] is the
        // caller, giving a name such as "Foo.java-bar".
        if (name.startsWith("Thread-") || name.startsWith("pool-")) {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            if (!(stackTrace == null || stackTrace.length <= 1)) {
                StackTraceElement stackTraceElement = stackTrace[1];
                thread.setName(stackTraceElement.getFileName() + "-" + stackTraceElement.getMethodName());
            }
        }
        thread.start();
    }
}
