/*
 * Presents a SmartRouterInitTask as the task "SetupSmartRouter" at stage "appCreateEnd" on track
 * "immediate". Its constraint set holds the process values "mainProcess" and "otherProcess". The
 * event passed to run is discarded before the wrapped action is called, and no filter, run-after
 * names or deadline stage are given.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.SmartRouterInitTask;

import java.util.HashSet;
import java.util.Set;

class SetupSmartRouterAdapter implements Task {
    /**
     * The only object run calls into.
     */
    private final SmartRouterInitTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public SetupSmartRouterAdapter() {
        this(null);
    }

    public SetupSmartRouterAdapter(SmartRouterInitTask task) {
        this.task = task;
        // Two entries share the key "process". A HashSet keeps no insertion order.
        constrains.add(new Constraint("process", "mainProcess"));
        constrains.add(new Constraint("process", "otherProcess"));
    }

    @Override
    public String getName() {
        return "SetupSmartRouter";
    }

    @Override
    public String getStage() {
        return "appCreateEnd";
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
        // The live field is returned, so callers see and share any edits to it.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
