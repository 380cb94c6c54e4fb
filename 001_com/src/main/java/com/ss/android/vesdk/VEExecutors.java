// Stand-in for the video editing SDK (VESDK)'s VEExecutors (not served by any registry).
package com.ss.android.vesdk;

public class VEExecutors {
    public static java.util.concurrent.ExecutorService newRecordExecutor() { return null; }
}
