/*
 * Wraps a CommonMonitorTask as a startup Task for the appCreateBegin stage on the immediate track,
 * with two process constraints, mainProcess and safeModeProcess. All getters return constants or
 * constructor-built fields, and run forwards to the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.CommonMonitorTask;

import java.util.HashSet;
import java.util.Set;

class CommonMonitorHornTask implements Task {
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();
    private final CommonMonitorTask task;
    public CommonMonitorHornTask() { this(null); }
    public CommonMonitorHornTask(CommonMonitorTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
        // Same identifier as the previous entry but a different variant. Both stay in the set
        // because Constraint keeps Object's identity equals and hashCode. Against each other match
        // is false, since neither variant is "unspecified".
        constrains.add(new Constraint("process", "safeModeProcess"));
    }
    @Override public String getName() { return "CommonMonitorTask";}
    @Override public String getStage() { return "appCreateBegin";}
    @Override public String getTrack() { return "immediate";}
    @Override public String getDeadlineStage() { return null;}
    @Override public Set<Constraint> getConstrains() { return constrains; }
    @Override public Set<String> getRunAfter() { return runAfter; }
    @Override public boolean filter(Event event) { return false; }
    @Override public boolean hasFilter() { return false; }
    @Override public void run(Event event) { task.action(); }
}
