/*
 * Builds daemon threads named "video-preload-<id>" that lower themselves to Android background
 * priority before running their task, and logs each creation under the preloader proxy tag.
 */
package com.ss.android.ugc.live.lancet.threadpool;

import android.os.Process;

import com.toutiao.proxyserver.log.ProxyLog;

import java.util.concurrent.ThreadFactory;

public class PreloadThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r) {
            @Override
            public void run() {
                try {
                    // This is set inside run because setThreadPriority without a thread id changes
                    // the calling thread; in newThread it would lower the creator instead. Any
                    // failure is ignored so the task still runs.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                } catch (Throwable e) {}
                super.run();
            }
        };

        thread.setName("video-preload-" + thread.getId());
        thread.setDaemon(true);
        ProxyLog.i("TAG_PROXY_Preloader", "new preload thread: " + thread.getName());

        return thread;
    }
}
