/*
 * Adapts IMInitTask to Task for the "background" track at stage "appCreateBegin"; run calls the
 * worker's action without using the trigger. Unlike most wrappers here it names run-after entries,
 * and it has no filter or deadline stage.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.IMInitTask;

import java.util.HashSet;
import java.util.Set;

class ImInitTask implements Task {
    private final Set<Constraint> constrains;
    private final Set<String> runAfter;
    private final IMInitTask worker;

    /**
     * Stores a null worker, so run needs one supplied through the other constructor.
     */
    public ImInitTask() {
        this(null);
    }

    public ImInitTask(final IMInitTask worker) {
        this.worker = worker;
        this.constrains = new HashSet<>();
        this.constrains.add(new Constraint("process", "mainProcess"));

        this.runAfter = new HashSet<>();
        // These two run-after names are identical to those of ImprovedImInitTask, and getRunAfter
        // returns the set by reference.
        this.runAfter.add("SignificantEndAnchor");
        this.runAfter.add("npth");
    }

    @Override
    public String getTrack() {
        return "background";
    }

    @Override
    public String getStage() {
        return "appCreateBegin";
    }

    @Override
    public String getName() {
        return "ImInitTask";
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
