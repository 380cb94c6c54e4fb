/*
 * Wraps a SysOptimizerTask as the task "SysOptimizerTask" at stage "appCreateBegin" on track
 * "background". It allows the process values "mainProcess" and "otherProcess". run calls the
 * wrapped action and ignores the event, and the filter, run-after names and deadline stage are
 * left empty or null.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.SysOptimizerTask;

import java.util.HashSet;
import java.util.Set;

class SysOptimizerAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final SysOptimizerTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public SysOptimizerAdapter() {
        this(null);
    }

    public SysOptimizerAdapter(SysOptimizerTask task) {
        this.task = task;
        // Both entries share the key "process". A HashSet keeps no insertion order.
        constrains.add(new Constraint("process", "mainProcess"));
        constrains.add(new Constraint("process", "otherProcess"));
    }

    @Override
    public String getName() {
        return "SysOptimizerTask";
    }

    @Override
    public String getStage() {
        return "appCreateBegin";
    }

    @Override
    public String getTrack() {
        return "background";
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
        // The field itself is returned, so callers share its contents.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
