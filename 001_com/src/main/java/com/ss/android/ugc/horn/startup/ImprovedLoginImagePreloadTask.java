/*
 * Presents a DelayIoLaunchTask to the scheduler as a Task at stage bootFinish on track delay_io,
 * constrained to mainProcess and region cn. The Task getters only expose fixed strings and two
 * sets built at construction. run is the only path into the wrapped object and calls its action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.DelayIoLaunchTask;

import java.util.HashSet;
import java.util.Set;

class ImprovedLoginImagePreloadTask implements Task {
    private final DelayIoLaunchTask task;

    /**
     * Delegates to the one-argument constructor, so the two constraints are added on this path as
     * well.
     */
    public ImprovedLoginImagePreloadTask() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedLoginImagePreloadTask";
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
        // No deadline stage is given; the getter returns null rather than a stage name.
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
    private final Set<String> runAfter = new HashSet<>();

    public ImprovedLoginImagePreloadTask(DelayIoLaunchTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
        constraints.add(new Constraint("region", "cn"));
    }
}
