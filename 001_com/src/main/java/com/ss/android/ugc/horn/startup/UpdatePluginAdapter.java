/*
 * Wraps a PluginPatchUpdateTask as the task "UpdatePlugin" at stage "anyActivityOrBootFinish" on
 * track "immediate". It holds three constraints: process "mainProcess", process "safeModeProcess"
 * and region "cn". run calls the wrapped action without its event, and filtering, run-after names
 * and deadline stage are empty or null.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.PluginPatchUpdateTask;

import java.util.HashSet;
import java.util.Set;

class UpdatePluginAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final PluginPatchUpdateTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public UpdatePluginAdapter() {
        this(null);
    }

    public UpdatePluginAdapter(PluginPatchUpdateTask task) {
        this.task = task;
        // Two constraints share the key "process" and a third uses "region". A HashSet does not
        // keep this order.
        constrains.add(new Constraint("process", "mainProcess"));
        constrains.add(new Constraint("process", "safeModeProcess"));
        constrains.add(new Constraint("region", "cn"));
    }

    @Override
    public String getName() {
        return "UpdatePlugin";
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
        // The same set instance is returned on every call.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
