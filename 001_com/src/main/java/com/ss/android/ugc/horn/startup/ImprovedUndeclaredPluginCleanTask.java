/*
 * Adapts an UndeclaredPluginCleanCoreTask to the Task interface. A scheduler reads the fixed
 * getters and the constraint set, then calls run, which ignores the Event and invokes the wrapped
 * task's action. The constraint set is filled once in the wrapping constructor.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.clean.UndeclaredPluginCleanCoreTask;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs UndeclaredPluginCleanCoreTask at bootFinish on delay_io in the main process, with no region
 * constraint.
 */
class ImprovedUndeclaredPluginCleanTask implements Task {
    private final UndeclaredPluginCleanCoreTask task;

    /**
     * Chains to the wrapping constructor, so the constraint is added on both construction paths.
     */
    public ImprovedUndeclaredPluginCleanTask() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedUndeclaredPluginCleanTask";
    }

    @Override
    public String getStage() {
        return "bootFinish";
    }

    @Override
    public String getTrack() {
        return "delay_io";
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constraints;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public Set<String> getRunAfter() {
        return runAfter;
    }

    @Override
    public boolean hasFilter() {
        return false;
    }

    @Override
    public boolean filter(Event event) {
        return false;
    }

    @Override
    public void run(Event event) {
        task.action();
    }

    private final Set<Constraint> constraints = new HashSet<>();
    /**
     * Nothing in this class writes to this set, so getRunAfter returns it empty, and it returns
     * the field itself.
     */
    private final Set<String> runAfter = new HashSet<>();

    public ImprovedUndeclaredPluginCleanTask(UndeclaredPluginCleanCoreTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
    }
}
