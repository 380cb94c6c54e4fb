/*
 * Presents a VBoostRegisterTask as the task "VBoostTask" at stage "appCreateBegin" on track
 * "immediate". Its single constraint is process "mainProcess". run drops the event and calls the
 * wrapped action, and no filter, run-after names or deadline stage are given.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.report.VBoostRegisterTask;

import java.util.HashSet;
import java.util.Set;

class VBoostAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final VBoostRegisterTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    /**
     * Nothing adds to this set, so it is always empty.
     */
    private final Set<String> runAfter = new HashSet<>();

    public VBoostAdapter() {
        this(null);
    }

    public VBoostAdapter(VBoostRegisterTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public String getName() {
        return "VBoostTask";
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
        // Returns the live field, so callers share any changes to it.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
