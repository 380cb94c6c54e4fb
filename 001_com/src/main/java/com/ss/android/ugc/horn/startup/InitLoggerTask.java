/*
 * Wraps a StatisticInitTask as a Task at stage appCreateBegin on the immediate track. Unlike the
 * process-restricted wrappers, its constructor adds no constraint, so getConstrains returns an
 * empty set, and run just calls the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.StatisticInitTask;

import java.util.HashSet;
import java.util.Set;

class InitLoggerTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.StatisticInitTask task;

    public InitLoggerTask() {
        this(null);
    }

    public InitLoggerTask(StatisticInitTask task) {
        // No constraint is added here, which leaves the constraint set empty.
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
        // The reported name is InitLogger, not the class name.
        return "InitLogger";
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
        // Fails with NullPointerException if the object was built with the no-argument
        // constructor.
        task.action();
    }

}
