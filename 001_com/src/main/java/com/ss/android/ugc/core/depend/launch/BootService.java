package com.ss.android.ugc.core.depend.launch;

import android.app.Activity;

import com.ss.android.ugc.horn.RuntimeTask;

/**
 * The boot stages (any activity shown, boot finished, latter) and the throttling of start-up
 * work around them.
 */
public interface BootService {

    void awakeIoTask();

    void yieldIoTask();

    void awakeComputeTask();

    void yieldComputeTask();

    /** Holds back compute tasks for timeMs, once per key. */
    void yieldComputeTaskWithPeriod(String key, long timeMs);

    int getEnableDispatchOther();

    int getEnableDispatchNetwork();

    int getEnablePreloadDraw();

    boolean isBootFinish();

    boolean isLatter();

    void stageAnyActivity(Activity activity);

    void stageBootFinish();

    void stageLatter();

    void traceBeginSection(String key);

    void traceEndSection(String key);

    /**
     * Defers the runnable until the boot has finished; returns true when the task was handed to
     * the boot stages instead of being run now.
     */
    boolean tryDelayAfterBootFinish(RuntimeTask task, String type, Runnable runnable);

    void waitForBootFinish() throws InterruptedException;

    void waitForBootFinish(long millisecond) throws InterruptedException;

    void waitForLatter() throws InterruptedException;

    void waitForLatter(long millisecond) throws InterruptedException;

    void waitForUiShow() throws InterruptedException;

    void waitForUiShow(long millisecond) throws InterruptedException;
}
