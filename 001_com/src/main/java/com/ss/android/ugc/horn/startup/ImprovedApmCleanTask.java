/*
 * Adapts ApmCleanCoreTask to the Task interface: fixed getters describe it, and run ignores the
 * trigger and calls the worker's action. Filtering is disabled, the deadline stage is null and the
 * run-after set stays empty.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.clean.ApmCleanCoreTask;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs ApmCleanCoreTask on the delay_io track at bootFinish, in the main process only.
 */
class ImprovedApmCleanTask implements Task {
    private final Set<Constraint> constrains;
    private final Set<String> runAfter;
    private final ApmCleanCoreTask worker;

    /**
     * With this constructor worker is null, so run needs an instance built with an
     * ApmCleanCoreTask.
     */
    public ImprovedApmCleanTask() {
        this(null);
    }

    public ImprovedApmCleanTask(final ApmCleanCoreTask worker) {
        this.worker = worker;
        this.constrains = new HashSet<>();
        // This is the lone constraint; ImprovedFantasyCleanTask is set up with the same track,
        // stage and constraint.
        this.constrains.add(new Constraint("process", "mainProcess"));

        this.runAfter = new HashSet<>();
    }

    @Override
    public String getTrack() {
        return "delay_io";
    }

    @Override
    public String getStage() {
        return "bootFinish";
    }

    @Override
    public String getName() {
        return "ImprovedApmCleanTask";
    }

    @Override
    public Set<Constraint> getConstrains() {
        // Returns the field itself rather than a copy, so edits by a caller change this task's
        // constraints.
        return constrains;
    }

    @Override
    public Set<String> getRunAfter() {
        return runAfter;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public boolean hasFilter() {
        return false;
    }

    @Override
    public boolean filter(final Event trigger) {
        return false;
    }

    @Override
    public void run(final Event trigger) {
        worker.action();
    }
}
