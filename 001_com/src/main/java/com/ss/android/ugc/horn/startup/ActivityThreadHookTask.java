/*
 * Adapts a HandlerCallbackHookTask to the Task interface so it can be scheduled at stage
 * appCreateBegin on the immediate track. The constructor fills the constraint set once, the
 * getters report fixed values, and run hands off to the wrapped task's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.HandlerCallbackHookTask;

import java.util.HashSet;
import java.util.Set;

class ActivityThreadHookTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.HandlerCallbackHookTask task;

    public ActivityThreadHookTask() {
        this(null);
    }

    public ActivityThreadHookTask(HandlerCallbackHookTask task) {
        this.task = task;
        // Adds two process constraints, mainProcess and otherProcess, and nothing else after
        // construction.
        constrains.add(new Constraint("process", "mainProcess"));
        constrains.add(new Constraint("process", "otherProcess"));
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
        return runAfter;
    }

    @Override
    public String getName() {
        return "ActivityThreadHookTask";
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
        // Needs the one-argument constructor with a non-null task, because the no-argument
        // constructor stores null and action would then throw NullPointerException.
        task.action();
    }

}
