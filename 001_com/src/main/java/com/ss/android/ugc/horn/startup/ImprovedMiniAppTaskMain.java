/*
 * Wraps a DelayBackgroundTask as a Task for stage bootFinish on track delay_background,
 * constrained only to process mainProcess. The getters return fixed values or fields, with no
 * run-after names and no filter. run calls the wrapped task's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.DelayBackgroundTask;

import java.util.HashSet;
import java.util.Set;

class ImprovedMiniAppTaskMain implements Task {
    private final DelayBackgroundTask task;

    public ImprovedMiniAppTaskMain() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedMiniAppTaskMain";
    }

    @Override
    public String getStage() {
        return "bootFinish";
    }

    @Override
    public String getTrack() {
        return "delay_background";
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
    private final Set<String> runAfter = new HashSet<>();

    /**
     * Stores the wrapped task and adds the single mainProcess constraint; the field initializers
     * have already created both sets when this body runs.
     */
    public ImprovedMiniAppTaskMain(DelayBackgroundTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
    }
}
