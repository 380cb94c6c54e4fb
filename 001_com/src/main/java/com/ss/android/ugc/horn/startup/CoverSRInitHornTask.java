/*
 * Wraps a VideoCoverSrTask as a startup Task in the bootFinish stage on the background track,
 * limited to the main process by its one constraint; run forwards to the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.VideoCoverSrTask;

import java.util.HashSet;
import java.util.Set;

class CoverSRInitHornTask implements Task {
    private final Set<Constraint> constrains = new HashSet<>();
    /**
     * Stays empty, so no other task is named as a predecessor.
     */
    private final Set<String> runAfter = new HashSet<>();
    private final VideoCoverSrTask task;
    public CoverSRInitHornTask() { this(null); }
    public CoverSRInitHornTask(VideoCoverSrTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
    }
    @Override public String getName() { return "CoverSRInitTask";}
    @Override public String getStage() { return "bootFinish";}
    @Override public String getTrack() { return "background";}
    @Override public String getDeadlineStage() { return null;}
    /**
     * Hands out the live set, so callers that add to it change what later calls return.
     */
    @Override public Set<Constraint> getConstrains() { return constrains; }
    @Override public Set<String> getRunAfter() { return runAfter; }
    @Override public boolean filter(Event event) { return false; }
    @Override public boolean hasFilter() { return false; }
    @Override public void run(Event event) { task.action(); }
}
