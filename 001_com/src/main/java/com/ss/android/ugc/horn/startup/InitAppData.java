/*
 * Wraps an AnyActivityInitTask as a Task whose stage is named anyActivityOrBootFinish, on the
 * immediate track and constrained to process mainProcess. run forwards to the wrapped task's
 * action. The other getters return constants or the two per-instance sets.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.AnyActivityInitTask;

import java.util.HashSet;
import java.util.Set;

class InitAppData implements Task {
    private final AnyActivityInitTask task;

    /**
     * Delegates to the wrapping constructor, so the mainProcess constraint is added either way.
     */
    public InitAppData() {
        this(null);
    }

    @Override
    public String getName() {
        return "InitAppData";
    }

    @Override
    public String getStage() {
        return "anyActivityOrBootFinish";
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
        // Returns false for any event without reading it, matching the false from hasFilter.
        return false;
    }

    @Override
    public void run(Event event) {
        task.action();
    }

    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public InitAppData(AnyActivityInitTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
    }
}
