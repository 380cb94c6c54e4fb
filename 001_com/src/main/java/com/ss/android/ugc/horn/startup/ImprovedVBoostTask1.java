/*
 * Wraps an ApplicationInjectTask as a Task run at stage appCreateBegin on the immediate track, in
 * process mainProcess. The getters carry only scheduling metadata, and run forwards to the wrapped
 * task's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.report.ApplicationInjectTask;

import java.util.HashSet;
import java.util.Set;

class ImprovedVBoostTask1 implements Task {
    private final ApplicationInjectTask task;

    public ImprovedVBoostTask1() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedVBoostTask1";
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
    public Set<Constraint> getConstrains() {
        return constraints;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public Set<String> getRunAfter() {
        return runAfter;
    }

    @Override
    public boolean hasFilter() {
        return false;
    }

    /**
     * Answers false for any event; the Event is not read.
     */
    @Override
    public boolean filter(Event event) {
        return false;
    }

    @Override
    public void run(Event event) {
        task.action();
    }

    /**
     * Field initializers run before the constructor body, so constraints already exists when the
     * constructor adds mainProcess to it.
     */
    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public ImprovedVBoostTask1(ApplicationInjectTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
    }
}
