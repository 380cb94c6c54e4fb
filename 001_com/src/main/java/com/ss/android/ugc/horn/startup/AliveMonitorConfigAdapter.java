/*
 * Adapts a SettingEndOrErrorTask to the Task methods using fixed values. It is named
 * "AliveMonitorConfigTask", runs at stage "settingEndOrError" on track "background", and declares
 * no constraints, run-after names, filter or deadline stage.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.SettingEndOrErrorTask;

import java.util.HashSet;
import java.util.Set;

class AliveMonitorConfigAdapter implements Task {
    /**
     * The target of run. Each run call invokes its action once.
     */
    private final SettingEndOrErrorTask task;
    /**
     * Nothing adds to this set, so it stays empty.
     */
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public AliveMonitorConfigAdapter() {
        this(null);
    }

    public AliveMonitorConfigAdapter(SettingEndOrErrorTask task) {
        this.task = task;
    }

    @Override
    public String getName() {
        return "AliveMonitorConfigTask";
    }

    @Override
    public String getStage() {
        return "settingEndOrError";
    }

    @Override
    public String getTrack() {
        return "background";
    }

    @Override
    public void run(Event event) {
        task.action();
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
    public Set<String> getRunAfter() {
        return runAfter;
    }

    @Override
    public Set<Constraint> getConstrains() {
        // Returns the field itself, not a copy, so a caller's changes show up in later calls.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
