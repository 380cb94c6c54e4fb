/*
 * Adapts ImageInitTask to the Task interface for the main process. It runs on the "rapid-compute"
 * track from "appCreateBegin", with "appCreateEnd" as its deadline stage. It lists
 * "ABTestInitTask" as a run-after name. Its run method calls the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.ImageInitTask;

import java.util.HashSet;
import java.util.Set;

class FrescoTask implements Task {

    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    private final ImageInitTask task;

    public FrescoTask() {
        this(null);
    }

    public FrescoTask(ImageInitTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
        // The run-after set holds task names, here "ABTestInitTask". That name is not one returned
        // by any getName in these adapters.
        runAfter.add("ABTestInitTask");
    }

    @Override
    public String getName() {
        return "FrescoTask";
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
        // AppCreateEndStage follows AppCreateBeginStage, so the deadline comes after the start
        // stage.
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
