/*
 * Adapts a DiskCleanCoreTask from the initialization clean package to the startup Task interface.
 * It reports stage "bootFinish" on the "delay_io" track, under one main-process constraint. run
 * delegates to the wrapped task's action and does nothing else.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import java.util.HashSet;
import java.util.Set;

class DiskCleanTask implements Task {

    private final com.ss.android.ugc.live.app.initialization.tasks.clean.DiskCleanCoreTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    /**
     * Nothing in this class adds to this set, so it is empty unless a caller changes the set
     * returned by getRunAfter.
     */
    private final Set<String> runAfter = new HashSet<>();

    public DiskCleanTask() {
        this(null);
    }
    public DiskCleanTask(com.ss.android.ugc.live.app.initialization.tasks.clean.DiskCleanCoreTask task) {
        this.task = task;

        constrains.add(new Constraint("process", "mainProcess"));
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
    public String getName() {
        return "DiskCleanTask";
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
    }

    @Override
    public Set<String> getRunAfter() {
        return runAfter;
    }

    @Override
    public String getStage() {
        return "bootFinish";
    }

    @Override
    public String getTrack() {
        return "delay_io";
    }
    @Override
    public void run(Event tasks) {
        task.action();
    }
}
