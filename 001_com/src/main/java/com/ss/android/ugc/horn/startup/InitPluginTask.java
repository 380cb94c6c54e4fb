/*
 * Schedules a PluginInitTask at appCreateBegin on the immediate track under the same two process
 * constraints as InitPatchTask, mainProcess and safeModeProcess. Nothing here orders it against
 * InitPatchTask, since its run-after set is empty, and run only forwards to the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.PluginInitTask;

import java.util.HashSet;
import java.util.Set;

class InitPluginTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.PluginInitTask task;

    public InitPluginTask() {
        this(null);
    }

    public InitPluginTask(PluginInitTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
        // Both constraints share the key process and differ only in value.
        constrains.add(new Constraint("process", "safeModeProcess"));
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
    }

    @Override
    public String getStage() {
        return "appCreateBegin";
    }

    @Override
    public String getTrack() {
        return "immediate";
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
        // The name string leaves out the Task suffix of the class name.
        return "InitPlugin";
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
        // A null task makes this throw NullPointerException.
        task.action();
    }

}
