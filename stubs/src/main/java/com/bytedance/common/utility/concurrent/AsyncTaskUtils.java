// Stand-in for the common utility library's AsyncTask launcher (not served by any registry).
package com.bytedance.common.utility.concurrent;

import android.os.AsyncTask;

public class AsyncTaskUtils {
    @SafeVarargs
    public static <P, Q, R> void executeAsyncTask(AsyncTask<P, Q, R> task, P... params) {
        if (task != null) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }
}
