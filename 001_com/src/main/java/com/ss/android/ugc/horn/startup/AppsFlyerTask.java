/*
 * Adapts the AppsFlyerTask initializer to the Task interface for the main process. It runs on the
 * "rapid-compute" track, starting at "appCreateBegin" with "appCreateEnd" as its deadline stage.
 * Its run method calls the wrapped action and ignores the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;

import java.util.HashSet;
import java.util.Set;

class AppsFlyerTask implements Task {

    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    /**
     * Fully qualified because the wrapped type has the same simple name as this adapter, so
     * importing it would clash.
     */
    private final com.ss.android.ugc.live.app.initialization.tasks2.AppsFlyerTask task;

    public AppsFlyerTask() {
        this(null);
    }

    public AppsFlyerTask(com.ss.android.ugc.live.app.initialization.tasks2.AppsFlyerTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public String getName() {
        return "AppsFlyerTask";
    }

    @Override
    public String getTrack() {
        return "rapid-compute";
    }

    @Override
    public String getStage() {
        return "appCreateBegin";
    }

    @Override
    public String getDeadlineStage() {
        // AppCreateEndStage is declared to happen after AppCreateBeginStage, so the deadline stage
        // comes after the start stage.
        return "appCreateEnd";
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constraints;
    }

    @Override
    public Set<String> getRunAfter() {
        return runAfter;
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
}
