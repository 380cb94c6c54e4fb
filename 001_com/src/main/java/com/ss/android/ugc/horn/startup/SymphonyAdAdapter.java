/*
 * Wraps a SymphonyAdInitTask as the task "SymphonyAdTask", scheduled at stage "appCreateBegin" on
 * track "immediate". Its single constraint is process "mainProcess". run ignores the event and
 * calls the wrapped action, and no filter, run-after names or deadline stage are set.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.SymphonyAdInitTask;

import java.util.HashSet;
import java.util.Set;

class SymphonyAdAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final SymphonyAdInitTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    /**
     * Nothing adds to this set, so it is empty.
     */
    private final Set<String> runAfter = new HashSet<>();

    public SymphonyAdAdapter() {
        this(null);
    }

    public SymphonyAdAdapter(SymphonyAdInitTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public String getName() {
        return "SymphonyAdTask";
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
        // The live field is returned, so any change a caller makes is kept.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
