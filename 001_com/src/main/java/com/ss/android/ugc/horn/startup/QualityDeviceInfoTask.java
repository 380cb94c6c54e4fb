/*
 * Adapts a DeviceStateTask to Task with constant scheduling data: "background" track, stage
 * "bootFinish", one "process" constraint, no run-after entries, no deadline stage and no filter.
 * run discards the event and calls the delegate's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.DeviceStateTask;

import java.util.HashSet;
import java.util.Set;

class QualityDeviceInfoTask implements Task {

    private final DeviceStateTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public QualityDeviceInfoTask() {
        this(null);
    }

    public QualityDeviceInfoTask(final DeviceStateTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
    }

    @Override
    public String getName() {
        return "QualityDeviceInfoTask";
    }

    @Override
    public String getTrack() {
        return "background";
    }

    @Override
    public String getStage() {
        return "bootFinish";
    }

    @Override
    public String getDeadlineStage() {
        // Returns null to mean no deadline stage is set, so callers reading this value must handle
        // null.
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
}
