/*
 * Adapts a PreloadMainActivityTask to Task, scheduled on "handler-thread" at stage
 * "attachBaseContext" with one "process" constraint and an empty runAfter set. Callers read these
 * fixed values and then call run, which calls the delegate's action and ignores the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.PreloadMainActivityTask;

import java.util.HashSet;
import java.util.Set;

class PreloadLaunchActivityRes implements Task {

    private final PreloadMainActivityTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public PreloadLaunchActivityRes() {
        this(null);
    }

    public PreloadLaunchActivityRes(final PreloadMainActivityTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
    }

    @Override
    public String getName() {
        return "PreloadLaunchActivityRes";
    }

    @Override
    public String getTrack() {
        return "handler-thread";
    }

    @Override
    public String getStage() {
        // Of the adapters here, only this one and PreloadSpTask use stage "attachBaseContext".
        return "attachBaseContext";
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
    }

    @Override
    public Set<String> getRunAfter() {
        // The set stays empty because the constructor adds no ordering entries; the same mutable
        // instance is returned on every call.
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
