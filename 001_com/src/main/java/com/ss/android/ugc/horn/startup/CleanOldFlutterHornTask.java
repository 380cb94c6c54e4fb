/*
 * Wraps a FlutterConfigTask as a startup Task whose run simply calls the wrapped action. Its fixed
 * answers place it in the bootFinish stage on the io track, and its only constraint limits it to
 * the main process.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.FlutterConfigTask;

import java.util.HashSet;
import java.util.Set;

class CleanOldFlutterHornTask implements Task {
    private final Set<Constraint> constrains = new HashSet<>();
    /**
     * Left empty by this class, so getRunAfter names no predecessor tasks.
     */
    private final Set<String> runAfter = new HashSet<>();
    private final FlutterConfigTask task;
    public CleanOldFlutterHornTask() { this(null); }
    public CleanOldFlutterHornTask(FlutterConfigTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
    }
    @Override public String getName() { return "CleanOldFlutterTask";}
    @Override public String getStage() { return "bootFinish";}
    @Override public String getTrack() { return "io";}
    @Override public String getDeadlineStage() { return null;}
    /**
     * Returns the field itself, not a copy, so changes made by a caller show up in later calls.
     */
    @Override public Set<Constraint> getConstrains() { return constrains; }
    @Override public Set<String> getRunAfter() { return runAfter; }
    @Override public boolean filter(Event event) { return false; }
    @Override public boolean hasFilter() { return false; }
    @Override public void run(Event event) { task.action(); }
}
