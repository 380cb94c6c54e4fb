/*
 * Presents a UserSessionStartTask as the task "StartUserSession" at stage "appCreateBegin" on
 * track "immediate". It is limited to process "mainProcess". run drops its event and calls the
 * wrapped action, and the filter, run-after names and deadline stage are empty or null.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.UserSessionStartTask;

import java.util.HashSet;
import java.util.Set;

class StartUserSessionAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final UserSessionStartTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    /**
     * Nothing adds to this set, so it stays empty.
     */
    private final Set<String> runAfter = new HashSet<>();

    public StartUserSessionAdapter() {
        this(null);
    }

    public StartUserSessionAdapter(UserSessionStartTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public String getName() {
        return "StartUserSession";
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
        // Returns the field itself, not a copy, so callers share its state.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
