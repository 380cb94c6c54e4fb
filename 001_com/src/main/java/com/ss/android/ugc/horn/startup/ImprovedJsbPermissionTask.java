/*
 * Wraps a JsbPermissionInitTask as a Task scheduled at stage feedEnd on track app_home_io, and run
 * calls the wrapped task's action without passing the event. Its constraints pair the mainProcess
 * process value with two region values, cn and i18n, and all three are added in the constructor.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.JsbPermissionInitTask;

import java.util.HashSet;
import java.util.Set;

class ImprovedJsbPermissionTask implements Task {
    private final JsbPermissionInitTask task;

    public ImprovedJsbPermissionTask() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedJSBPermissionTask";
    }

    @Override
    public String getStage() {
        return "feedEnd";
    }

    @Override
    public String getTrack() {
        return "app_home_io";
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
     * Nothing in this class adds to runAfter, so getRunAfter hands out an empty set; the object
     * returned is this field itself, not a copy.
     */
    private final Set<String> runAfter = new HashSet<>();

    public ImprovedJsbPermissionTask(JsbPermissionInitTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
        constraints.add(new Constraint("region", "cn"));
        constraints.add(new Constraint("region", "i18n"));
    }
}
