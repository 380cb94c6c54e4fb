/*
 * Adapts a LanguageInitTask for startup scheduling: main process only, stage appCreateBegin,
 * immediate track, no run-after names and no filter. Fields are built in the constructor and
 * returned as they are by the getters, and run forwards to action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.LanguageInitTask;

import java.util.HashSet;
import java.util.Set;

class InitLanguageTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.LanguageInitTask task;

    public InitLanguageTask() {
        this(null);
    }

    public InitLanguageTask(LanguageInitTask task) {
        this.task = task;
        // One constraint restricts this task to mainProcess.
        constrains.add(new Constraint("process", "mainProcess"));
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
        // The set is empty and mutable, and each call returns the same instance.
        return runAfter;
    }

    @Override
    public String getName() {
        return "InitLanguage";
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
        // The Event parameter is unused, and task must not be null.
        task.action();
    }

}
