/*
 * Adapts a PreloadMainFragmentTask to Task on "handler-thread" at "appCreateEnd", restricted by
 * one "process" constraint and ordered after the task named "PreloadFeedTask". It shares these
 * exact settings with the detail-activity, detail-fragment and main-tab adapters. run calls the
 * delegate's action and drops the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.PreloadMainFragmentTask;

import java.util.HashSet;
import java.util.Set;

class PreloadLaunchFragmentsRes implements Task {

    private final PreloadMainFragmentTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public PreloadLaunchFragmentsRes() {
        this(null);
    }

    public PreloadLaunchFragmentsRes(final PreloadMainFragmentTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
        // The named task is declared at stage "anyActivity" on the "immediate" track, a different
        // stage from this task's "appCreateEnd".
        this.runAfter.add("PreloadFeedTask");
    }

    @Override
    public String getName() {
        return "PreloadLaunchFragmentsRes";
    }

    @Override
    public String getTrack() {
        return "handler-thread";
    }

    @Override
    public String getStage() {
        return "appCreateEnd";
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
