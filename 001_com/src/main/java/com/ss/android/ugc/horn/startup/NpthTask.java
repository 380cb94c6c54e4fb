/*
 * Adapts NpthInitTask to the Task interface at the "appCreateBegin" stage on the "immediate"
 * track. Its run method calls the wrapped action. It adds no constraints and no run-after names,
 * so both sets stay empty.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.report.NpthInitTask;

import java.util.HashSet;
import java.util.Set;

class NpthTask implements Task {

    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    private final NpthInitTask task;

    public NpthTask() {
        this(null);
    }

    public NpthTask(NpthInitTask task) {
        // No constraint is added here, unlike the other adapters, which each add at least a
        // process constraint.
        this.task = task;
    }

    @Override
    public String getName() {
        // The name is "npth", not the class name.
        return "npth";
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
        return constraints;
    }

    @Override
    public Set<String> getRunAfter() {
        return runAfter;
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
}
