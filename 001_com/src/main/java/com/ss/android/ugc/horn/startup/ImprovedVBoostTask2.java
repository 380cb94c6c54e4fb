/*
 * Wraps a CoreInitTask as a Task at stage bootFinish on the immediate track, constrained to
 * process mainProcess. ImprovedVBoostTask1 uses the same track but stage appCreateBegin. run
 * forwards to the wrapped task's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.report.CoreInitTask;

import java.util.HashSet;
import java.util.Set;

class ImprovedVBoostTask2 implements Task {
    private final CoreInitTask task;

    public ImprovedVBoostTask2() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedVBoostTask2";
    }

    @Override
    public String getStage() {
        return "bootFinish";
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
        // The Event is dropped; the wrapped action is called with no arguments.
        task.action();
    }

    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    /**
     * Stores the wrapped task, then adds the one constraint to the set created by its field
     * initializer.
     */
    public ImprovedVBoostTask2(CoreInitTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
    }
}
