/*
 * Runs a JSBPermissionTask at stage bootFinish on the background track, with constraints on two
 * keys: process set to mainProcess, and region set to both cn and i18n. The getters return fixed
 * values or the constructed sets, and run forwards to the wrapped action, ignoring the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.JSBPermissionTask;

import java.util.HashSet;
import java.util.Set;

class JSBPermissionHornTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final JSBPermissionTask task;

    public JSBPermissionHornTask() {
        this(null);
    }

    public JSBPermissionHornTask(JSBPermissionTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
        constrains.add(new Constraint("region", "cn"));
        // This makes three constraints in total, two of them sharing the region key.
        constrains.add(new Constraint("region", "i18n"));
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
        // The reported name, JSBPermissionTask, equals the wrapped class's simple name rather than
        // this class's name.
        return "JSBPermissionTask";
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
        // Requires a non-null task.
        task.action();
    }

}
