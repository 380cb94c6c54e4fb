package com.ss.android.ugc.core.qualitystat;

import com.bytedance.apm.m.a.b;

/**
 * Runnable that calls stop on the b task it holds, so the stop can be posted to a scheduler.
 */
final class FpsStopTask implements Runnable {

    private final b task;

    private FpsStopTask(b task) {
        this.task = task;
    }

    static Runnable create(b task) {
        return new FpsStopTask(task);
    }

    @Override
    public void run() {
        task.stop();
    }
}
