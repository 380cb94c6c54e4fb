/*
 * Adapts FeedEndImInitTask to Task, with run calling the worker's action without using the
 * trigger. It shares ImInitTask's constraint and run-after names but moves from the background
 * track at appCreateBegin to delay_io at feedEnd. No filter or deadline stage is set.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.FeedEndImInitTask;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs FeedEndImInitTask on the delay_io track at feedEnd, in the main process only.
 */
class ImprovedImInitTask implements Task {
    private final Set<Constraint> constrains;
    private final Set<String> runAfter;
    private final FeedEndImInitTask worker;

    /**
     * The worker is null here, so run requires the constructor taking a FeedEndImInitTask.
     */
    public ImprovedImInitTask() {
        this(null);
    }

    public ImprovedImInitTask(final FeedEndImInitTask worker) {
        this.worker = worker;
        this.constrains = new HashSet<>();
        this.constrains.add(new Constraint("process", "mainProcess"));

        this.runAfter = new HashSet<>();
        // These two run-after names are returned by reference from getRunAfter, so edits by a
        // caller change this task's run-after set.
        this.runAfter.add("SignificantEndAnchor");
        this.runAfter.add("npth");
    }

    @Override
    public String getTrack() {
        return "delay_io";
    }

    @Override
    public String getStage() {
        return "feedEnd";
    }

    @Override
    public String getName() {
        return "ImprovedImInitTask";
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
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public boolean hasFilter() {
        return false;
    }

    @Override
    public boolean filter(final Event trigger) {
        return false;
    }

    @Override
    public void run(final Event trigger) {
        worker.action();
    }
}
