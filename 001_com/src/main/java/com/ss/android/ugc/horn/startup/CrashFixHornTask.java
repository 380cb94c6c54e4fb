/*
 * Wraps a CrashFixTask as a startup Task for the appCreateBegin stage on the immediate track. It
 * declares two process constraints, mainProcess and otherProcess, and run forwards to the wrapped
 * action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.CrashFixTask;

import java.util.HashSet;
import java.util.Set;

class CrashFixHornTask implements Task {
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();
    private final CrashFixTask task;
    public CrashFixHornTask() { this(null); }
    public CrashFixHornTask(CrashFixTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
        // Kept as a separate entry even with the same identifier, because Constraint does not
        // override equals or hashCode. The two never match each other, as neither variant is
        // "unspecified".
        constrains.add(new Constraint("process", "otherProcess"));
    }
    @Override public String getName() { return "CrashFixTask";}
    @Override public String getStage() { return "appCreateBegin";}
    @Override public String getTrack() { return "immediate";}
    @Override public String getDeadlineStage() { return null;}
    @Override public Set<Constraint> getConstrains() { return constrains; }
    @Override public Set<String> getRunAfter() { return runAfter; }
    @Override public boolean filter(Event event) { return false; }
    @Override public boolean hasFilter() { return false; }
    @Override public void run(Event event) { task.action(); }
}
