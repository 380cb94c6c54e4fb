/*
 * Wraps a PatchInitTask for stage appCreateBegin on the immediate track, constrained by two
 * process values, mainProcess and safeModeProcess. The constructor fills the constraint set, the
 * getters return fixed values, and run delegates to action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.PatchInitTask;

import java.util.HashSet;
import java.util.Set;

class InitPatchTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.PatchInitTask task;

    public InitPatchTask() {
        this(null);
    }

    public InitPatchTask(PatchInitTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
        // Among the shown wrappers, safeModeProcess appears only here and in InitPluginTask.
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
        // Returned by reference, and it is empty and mutable.
        return runAfter;
    }

    @Override
    public String getName() {
        return "InitPatch";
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
        // Requires a non-null task, and the event is ignored.
        task.action();
    }

}
