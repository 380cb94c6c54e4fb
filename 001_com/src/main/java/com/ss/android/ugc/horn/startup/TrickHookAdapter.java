/*
 * Wraps a MiraHookTask as the task "TrickHook" at stage "appCreateBegin" on track "immediate". Its
 * single constraint is process "mainProcess". run passes nothing from the event and just calls the
 * wrapped action, and the filter, run-after names and deadline stage are empty or null.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.MiraHookTask;

import java.util.HashSet;
import java.util.Set;

class TrickHookAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final MiraHookTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    /**
     * Nothing adds to this set, so it stays empty.
     */
    private final Set<String> runAfter = new HashSet<>();

    public TrickHookAdapter() {
        this(null);
    }

    public TrickHookAdapter(MiraHookTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public String getName() {
        return "TrickHook";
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
    public void run(Event event) {
        task.action();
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
    public Set<String> getRunAfter() {
        return runAfter;
    }

    @Override
    public Set<Constraint> getConstrains() {
        // The same instance is returned each time, so changes are shared.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
