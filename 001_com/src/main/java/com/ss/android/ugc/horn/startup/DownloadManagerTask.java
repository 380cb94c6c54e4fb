/*
 * Wraps a NetworkMonitorInitTask from the app initialization tasks package as a startup Task named
 * "DownloadManagerTask". It reports stage "anyActivityOrBootFinish", track "immediate" and one
 * main-process constraint. run forwards to the wrapped task's action and ignores the Event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import java.util.HashSet;
import java.util.Set;

class DownloadManagerTask implements Task {

    private final com.ss.android.ugc.live.app.initialization.tasks.NetworkMonitorInitTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public DownloadManagerTask() {
        this(null);
    }
    /**
     * Stores the given task as is; run later calls action on whatever object was passed here.
     */
    public DownloadManagerTask(com.ss.android.ugc.live.app.initialization.tasks.NetworkMonitorInitTask task) {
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
        return "DownloadManagerTask";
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
        return "anyActivityOrBootFinish";
    }

    @Override
    public String getTrack() {
        return "immediate";
    }
    @Override
    public void run(Event tasks) {
        task.action();
    }
}
