/*
 * Schedules its wrapped task at appCreateBegin on the immediate track with no constraints and no
 * run-after names. Both sets are created empty and returned by reference, and run ignores the
 * event and calls the wrapped task's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.NetworkInitTask2;

import java.util.HashSet;
import java.util.Set;

/**
 * Wraps NetworkInitTask2 under the name "InitSelector".
 */
class InitSelectorTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.NetworkInitTask2 task;

    public InitSelectorTask() {
        this(null);
    }

    public InitSelectorTask(NetworkInitTask2 task) {
        // The constructor adds no constraint, so getConstrains returns an empty set.
        this.task = task;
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
        return "InitSelector";
    }

    @Override
    public boolean hasFilter() {
        // Neither filtering method inspects the event, and both return false.
        return false;
    }

    @Override
    public boolean filter(Event event) {
        return false;
    }

    @Override
    public void run(Event event) {
        // Requires the one-argument constructor with a non-null task.
        task.action();
    }

}
