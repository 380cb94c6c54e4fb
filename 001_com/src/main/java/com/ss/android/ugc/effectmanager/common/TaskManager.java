package com.ss.android.ugc.effectmanager.common;

import com.ss.android.ugc.effectmanager.task.task.BaseTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs committed tasks one after another on its own background thread.
 */
public class TaskManager {
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public void commit(final BaseTask task) {
        mExecutor.execute(task::execute);
    }
}
