/*
 * Wraps a GsonHttpInitTask as the task "VanGoghInitTask" at stage "uiShown" on track "background".
 * It carries two constraints: process "mainProcess" and region "cn". run ignores the event and
 * calls the wrapped action, and filter, run-after names and deadline stage stay empty or null.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.GsonHttpInitTask;

import java.util.HashSet;
import java.util.Set;

class VanGoghInitAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final GsonHttpInitTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public VanGoghInitAdapter() {
        this(null);
    }

    public VanGoghInitAdapter(GsonHttpInitTask task) {
        this.task = task;
        // There are two constraints under different keys, process and region.
        constrains.add(new Constraint("process", "mainProcess"));
        constrains.add(new Constraint("region", "cn"));
    }

    @Override
    public String getName() {
        return "VanGoghInitTask";
    }

    @Override
    public String getStage() {
        return "uiShown";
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
        // Returns the field itself, not a copy.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
