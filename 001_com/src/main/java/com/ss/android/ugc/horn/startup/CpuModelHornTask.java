/*
 * Wraps a CpuModelTask as a startup Task for the feedEnd stage on the background track,
 * constrained to the main process, with run forwarding to the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.CpuModelTask;

import java.util.HashSet;
import java.util.Set;

class CpuModelHornTask implements Task {
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();
    private final CpuModelTask task;
    public CpuModelHornTask() { this(null); }
    public CpuModelHornTask(CpuModelTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
    }
    @Override public String getName() { return "CpuModelTask";}
    @Override public String getStage() { return "feedEnd";}
    @Override public String getTrack() { return "background";}
    /**
     * No deadline stage is declared.
     */
    @Override public String getDeadlineStage() { return null;}
    @Override public Set<Constraint> getConstrains() { return constrains; }
    @Override public Set<String> getRunAfter() { return runAfter; }
    /**
     * filter rejects every event and hasFilter reports false, so the task declares no event
     * filter.
     */
    @Override public boolean filter(Event event) { return false; }
    @Override public boolean hasFilter() { return false; }
    @Override public void run(Event event) { task.action(); }
}
