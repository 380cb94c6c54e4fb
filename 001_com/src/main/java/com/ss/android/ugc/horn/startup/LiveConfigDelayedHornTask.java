/*
 * Runs a UiShownPlaceholderTask in the main process at stage uiShown on the immediate track. The
 * constructor stores the task and one process constraint, the getters return fixed values or those
 * fields, and run calls the wrapped action, ignoring the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.UiShownPlaceholderTask;

import java.util.HashSet;
import java.util.Set;

class LiveConfigDelayedHornTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.UiShownPlaceholderTask task;

    public LiveConfigDelayedHornTask() {
        this(null);
    }

    public LiveConfigDelayedHornTask(UiShownPlaceholderTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
    }

    @Override
    public String getStage() {
        // No other wrapper here uses the uiShown stage.
        return "uiShown";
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
        // The set is empty and is returned by reference.
        return runAfter;
    }

    @Override
    public String getName() {
        return "LiveConfigDelayedTask";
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
        // task must be non-null, or this throws NullPointerException.
        task.action();
    }

}
