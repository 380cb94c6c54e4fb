/*
 * Wraps a BootFinishSettingTask as a Task for stage bootFinish on the background track, with one
 * constraint, process mainProcess. The getters supply only scheduling metadata, and run is where
 * the wrapped task's action is invoked.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.BootFinishSettingTask;

import java.util.HashSet;
import java.util.Set;

class ImprovedUGTask implements Task {
    private final BootFinishSettingTask task;

    public ImprovedUGTask() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedUGTask";
    }

    @Override
    public String getStage() {
        return "bootFinish";
    }

    @Override
    public String getTrack() {
        return "background";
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

    /**
     * Returns false for every event without inspecting it; hasFilter also reports false.
     */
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
     * Fills the constraint set, which its field initializer has already created, after storing the
     * wrapped task.
     */
    public ImprovedUGTask(BootFinishSettingTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
    }
}
