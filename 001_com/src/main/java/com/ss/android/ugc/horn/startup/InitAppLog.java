/*
 * Wraps an AppLogInitTask as a Task at stage appCreateBegin on the immediate track. Unlike the
 * other wrappers here, its constructor adds no constraint, so getConstrains returns an empty set.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.AppLogInitTask;

import java.util.HashSet;
import java.util.Set;

class InitAppLog implements Task {
    private final AppLogInitTask task;

    /**
     * Chains to the wrapping constructor; since that constructor adds nothing to the sets, both
     * paths give the same empty metadata.
     */
    public InitAppLog() {
        this(null);
    }

    @Override
    public String getName() {
        return "InitAppLog";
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

    @Override
    public boolean filter(Event event) {
        return false;
    }

    @Override
    public void run(Event event) {
        task.action();
    }

    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    /**
     * Only stores the wrapped task; both sets stay empty, and getConstrains and getRunAfter return
     * them as they are.
     */
    public InitAppLog(AppLogInitTask task) {
        this.task = task;
    }
}
