/*
 * Schedules a LaunchTraceReportInit at stage bootFinish on the background track, in the main
 * process only. Its fields are fixed in the constructor and the getters return them unchanged, and
 * run ignores the event and calls the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.report.LaunchTraceReportInit;

import java.util.HashSet;
import java.util.Set;

class LaunchTraceReportHornTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.report.LaunchTraceReportInit task;

    public LaunchTraceReportHornTask() {
        this(null);
    }

    public LaunchTraceReportHornTask(LaunchTraceReportInit task) {
        this.task = task;
        // mainProcess is the only constraint, and no region value is set.
        constrains.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
    }

    @Override
    public String getStage() {
        return "bootFinish";
    }

    @Override
    public String getTrack() {
        return "background";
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
    public String getName() {
        // The name string differs from the class name: it ends in Task rather than HornTask.
        return "LaunchTraceReportTask";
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
        // Throws NullPointerException if the object was constructed without a task.
        task.action();
    }

}
