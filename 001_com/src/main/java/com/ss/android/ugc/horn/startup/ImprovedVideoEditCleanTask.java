/*
 * Adapts a VideoEditCleanCoreTask to the Task interface. The getters hand a scheduler constant
 * metadata plus the constraint and run-after sets, and run invokes the wrapped task's action
 * without using its Event. The class sets no filter and no deadline stage.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.clean.VideoEditCleanCoreTask;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs VideoEditCleanCoreTask at bootFinish on delay_io, in the main process only.
 */
class ImprovedVideoEditCleanTask implements Task {
    private final VideoEditCleanCoreTask task;

    public ImprovedVideoEditCleanTask() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedVideoEditCleanTask";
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

    /**
     * These initializers run before the constructor body even though they are declared after the
     * methods, so the add in the constructor finds a live set.
     */
    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public ImprovedVideoEditCleanTask(VideoEditCleanCoreTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
    }
}
