/*
 * Wraps a WarmUpSettingTask as the task "WarmUpSettingTask" at stage "attachBaseContext" on track
 * "background". Its single constraint is process "mainProcess". run ignores the event and calls
 * the wrapped action, and filtering, run-after names and deadline stage are empty or null.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.WarmUpSettingTask;

import java.util.HashSet;
import java.util.Set;

class WarmUpSettingAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final WarmUpSettingTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    /**
     * Nothing adds to this set, so it stays empty.
     */
    private final Set<String> runAfter = new HashSet<>();

    public WarmUpSettingAdapter() {
        this(null);
    }

    public WarmUpSettingAdapter(WarmUpSettingTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public String getName() {
        return "WarmUpSettingTask";
    }

    @Override
    public String getStage() {
        return "attachBaseContext";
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
        // Returns the live field, not a copy, so a caller's changes persist.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
