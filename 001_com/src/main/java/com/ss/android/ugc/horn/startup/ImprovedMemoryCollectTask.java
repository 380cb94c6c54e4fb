/*
 * Wraps a DelayedMemoryReportTask as a Task run at stage bootFinish on track delay_background,
 * with a single constraint, process mainProcess. The scheduler reads the getters, and run forwards
 * to the wrapped task's action without using the Event argument.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.report.diskreport.DelayedMemoryReportTask;

import java.util.HashSet;
import java.util.Set;

class ImprovedMemoryCollectTask implements Task {
    private final DelayedMemoryReportTask task;

    public ImprovedMemoryCollectTask() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedMemoryCollectTask";
    }

    @Override
    public String getStage() {
        return "bootFinish";
    }

    @Override
    public String getTrack() {
        return "delay_background";
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constraints;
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
    public boolean hasFilter() {
        return false;
    }

    @Override
    public boolean filter(Event event) {
        return false;
    }

    @Override
    public void run(Event event) {
        task.action();
    }

    /**
     * These are declared after the methods but initialized before the constructor body, since Java
     * runs field initializers first; the add in the constructor depends on that order.
     */
    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public ImprovedMemoryCollectTask(DelayedMemoryReportTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
    }
}
