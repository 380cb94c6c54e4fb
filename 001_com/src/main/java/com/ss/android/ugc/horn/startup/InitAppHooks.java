/*
 * Wraps an AppHooksInitTask as a Task at stage appCreateBegin on the immediate track, constrained
 * to process mainProcess. The scheduling metadata comes from constant getters. run calls the
 * wrapped task's action and ignores its Event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.AppHooksInitTask;

import java.util.HashSet;
import java.util.Set;

class InitAppHooks implements Task {
    private final AppHooksInitTask task;

    public InitAppHooks() {
        this(null);
    }

    @Override
    public String getName() {
        return "InitAppHooks";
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

    /**
     * Both sets are created per instance by initializers that run before the constructor body;
     * only constraints gets an entry.
     */
    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public InitAppHooks(AppHooksInitTask task) {
        this.task = task;
        // This is the single constraint; no region entry is added.
        constraints.add(new Constraint("process", "mainProcess"));
    }
}
