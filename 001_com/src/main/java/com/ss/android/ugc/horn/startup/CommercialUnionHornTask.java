/*
 * Wraps a CommercialInitTask as a startup Task for the uiShown stage on the background track. It
 * adds two constraints with different identifiers, process mainProcess and region cn, and run
 * forwards to the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.CommercialInitTask;

import java.util.HashSet;
import java.util.Set;

class CommercialUnionHornTask implements Task {
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();
    private final CommercialInitTask task;
    public CommercialUnionHornTask() { this(null); }
    public CommercialUnionHornTask(CommercialInitTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
        // A second identifier, so this constraint is independent of the process one.
        // Constraint.match requires equal identifiers first, so it never matches a process
        // constraint.
        constrains.add(new Constraint("region", "cn"));
    }
    @Override public String getName() { return "CommercialUnionTask";}
    @Override public String getStage() { return "uiShown";}
    @Override public String getTrack() { return "background";}
    @Override public String getDeadlineStage() { return null;}
    @Override public Set<Constraint> getConstrains() { return constrains; }
    @Override public Set<String> getRunAfter() { return runAfter; }
    @Override public boolean filter(Event event) { return false; }
    @Override public boolean hasFilter() { return false; }
    @Override public void run(Event event) { task.action(); }
}
