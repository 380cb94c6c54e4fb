/*
 * Exposes a CacheCleanTask from the app initialization tasks package as a startup Task named
 * "DeviceInfoCollectTask". It is set for stage "bootFinish" on track "io", with one main-process
 * constraint. The getters return fixed values, and run forwards to the wrapped task's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import java.util.HashSet;
import java.util.Set;

class DeviceInfoCollectTask implements Task {

    private final com.ss.android.ugc.live.app.initialization.tasks.CacheCleanTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public DeviceInfoCollectTask() {
        this(null);
    }
    public DeviceInfoCollectTask(com.ss.android.ugc.live.app.initialization.tasks.CacheCleanTask task) {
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
        return "DeviceInfoCollectTask";
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }

    /**
     * Hands back the field itself rather than a copy, so a caller's changes persist in later
     * calls.
     */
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
        return "io";
    }
    @Override
    public void run(Event tasks) {
        task.action();
    }
}
