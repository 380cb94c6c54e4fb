/*
 * Bridges the initialization-package PreloadSpTask to Task; that class shares this simple name, so
 * every reference to it is fully qualified. Callers read the fixed getters, each of which returns
 * a constant or one of the two sets built in the constructor. They then call run, which discards
 * the event and calls the delegate's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapts PreloadSpTask to Task. It runs on the "background" track at "attachBaseContext", main
 * process only, and nothing is ordered before it here.
 */
class PreloadSpTask implements Task {

    private final com.ss.android.ugc.live.app.initialization.tasks.PreloadSpTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public PreloadSpTask() {
        // Leaves the delegate null; getters still answer, but run would throw
        // NullPointerException.
        this(null);
    }

    public PreloadSpTask(final com.ss.android.ugc.live.app.initialization.tasks.PreloadSpTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
    }

    @Override
    public String getName() {
        return "PreloadSpTask";
    }

    @Override
    public String getTrack() {
        return "background";
    }

    @Override
    public String getStage() {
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
