/*
 * Wraps an ALogInitTask as a startup task for the "bootFinish" stage on the "immediate" track, a
 * track name that TaskScheduler runs inline rather than through an executor. It has no run-after
 * names, no deadline stage and no filter. Its two constraints limit it to the main process and the
 * cn region, and run() just forwards to the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.ALogInitTask;

import java.util.HashSet;
import java.util.Set;

class ALogTask implements Task {

    private final ALogInitTask action;

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfterStages = new HashSet<>();

    @Override
    public Set<String> getRunAfter() {
        return runAfterStages;
    }

    @Override
    public boolean filter(Event webListener) {
        return false;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public String getName() {
        return "ALogTask";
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
    public boolean hasFilter() {
        return false;
    }

    @Override
    public void run(Event context) {
        action.action();
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
    }

    public ALogTask(ALogInitTask action) {
        this.action = action;
        // These use two different identifiers, so TaskScheduler.constraintsSatisfied would require
        // both the configured process and the configured region to match.
        constrains.add(new Constraint("process", "mainProcess"));
        constrains.add(new Constraint("region", "cn"));
    }

    public ALogTask() {
        this(null);
    }
}
