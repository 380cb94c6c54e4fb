/*
 * Bridges the initialization-package SafeModeTask to Task; because that type shares this simple
 * name, the field and constructor spell it out fully qualified. Callers read the fixed getters and
 * then call run, which discards the event and calls the delegate's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapts SafeModeTask to Task. It runs on the "immediate" track at "appCreateBegin", main
 * process only, with no ordering entries and no filter.
 */
class SafeModeTask implements Task {

    private final com.ss.android.ugc.live.app.initialization.tasks.SafeModeTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public SafeModeTask() {
        // Stores a null delegate; getters behave normally, but run throws NullPointerException on
        // such an instance.
        this(null);
    }

    public SafeModeTask(final com.ss.android.ugc.live.app.initialization.tasks.SafeModeTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
    }

    @Override
    public String getName() {
        return "SafeModeTask";
    }

    @Override
    public String getTrack() {
        return "immediate";
    }

    @Override
    public String getStage() {
        return "appCreateBegin";
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public Set<Constraint> getConstrains() {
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
