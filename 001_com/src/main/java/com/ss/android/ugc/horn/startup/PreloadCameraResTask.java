/*
 * Presents a CameraPrestartTask as a Task with fixed scheduling data: track "background", stage
 * "bootFinish", one "process" constraint of "mainProcess", an empty run-after set and no filter.
 * Callers read these getters to place the task and then call run, which hands off to the
 * delegate's action without using the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.CameraPrestartTask;

import java.util.HashSet;
import java.util.Set;

class PreloadCameraResTask implements Task {

    private final CameraPrestartTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public PreloadCameraResTask() {
        this(null);
    }

    public PreloadCameraResTask(final CameraPrestartTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
    }

    @Override
    public String getName() {
        return "PreloadCameraResTask";
    }

    @Override
    public String getTrack() {
        return "background";
    }

    @Override
    public String getStage() {
        return "bootFinish";
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public Set<Constraint> getConstrains() {
        // Returns the live set, not a copy, so anything a caller adds or removes changes this
        // task's constraints for every later reader.
        return constrains;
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
}
