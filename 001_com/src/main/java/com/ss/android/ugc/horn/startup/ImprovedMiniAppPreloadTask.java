/*
 * Wraps a MiniAppDelayTask as a Task at stage settingEnd on the immediate track, constrained to
 * mainProcess and region cn. Metadata comes from constant getters and a constraint set filled once
 * in the constructor. run passes control to the wrapped task's action and returns.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.MiniAppDelayTask;

import java.util.HashSet;
import java.util.Set;

class ImprovedMiniAppPreloadTask implements Task {
    private final MiniAppDelayTask task;

    public ImprovedMiniAppPreloadTask() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedMiniAppPreloadTask";
    }

    @Override
    public String getStage() {
        return "settingEnd";
    }

    @Override
    public String getTrack() {
        return "immediate";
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
        // The Event is not forwarded; the wrapped action takes no arguments, so each call to run
        // makes the same call.
        task.action();
    }

    /**
     * getConstrains returns this same instance, so a caller that changes it changes this task's
     * constraints.
     */
    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public ImprovedMiniAppPreloadTask(MiniAppDelayTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
        constraints.add(new Constraint("region", "cn"));
    }
}
