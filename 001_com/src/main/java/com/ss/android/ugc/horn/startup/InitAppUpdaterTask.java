/*
 * Schedules an AppUpdateInitTask as a Task restricted to the main process, at stage appCreateBegin
 * on the immediate track. Every getter returns a fixed value or a field filled in the constructor,
 * and run simply forwards to the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.AppUpdateInitTask;

import java.util.HashSet;
import java.util.Set;

class InitAppUpdaterTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.AppUpdateInitTask task;

    public InitAppUpdaterTask() {
        this(null);
    }

    public InitAppUpdaterTask(AppUpdateInitTask task) {
        this.task = task;
        // mainProcess is the single constraint, and this class never changes the set afterwards.
        constrains.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
    }

    @Override
    public String getStage() {
        return "appCreateBegin";
    }

    @Override
    public String getTrack() {
        return "immediate";
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public Set<String> getRunAfter() {
        // Returns the live, empty set itself, so a caller that adds names changes what later calls
        // see.
        return runAfter;
    }

    @Override
    public String getName() {
        // The name drops the Task suffix of the class name, so a lookup by name must use this
        // string.
        return "InitAppUpdater";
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
        // Requires a non-null task from the one-argument constructor.
        task.action();
    }

}
