// Stand-in for the network base library's request executor (not served by any registry).
package com.bytedance.frameworks.baselib.network.http.retrofit;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SsHttpExecutor implements Executor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ss-http");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(Runnable command) {
        if (command != null) {
            EXECUTOR.execute(command);
        }
    }
}
