/*
 * Wraps an AppCreateBeginIoTask as a Task at stage appCreateBegin on the io track, limited to
 * process mainProcess. All of its metadata is fixed, and run forwards to the wrapped task's
 * action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.AppCreateBeginIoTask;

import java.util.HashSet;
import java.util.Set;

class ImprovedSplashTask implements Task {
    private final AppCreateBeginIoTask task;

    public ImprovedSplashTask() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedSplashTask";
    }

    @Override
    public String getStage() {
        return "appCreateBegin";
    }

    @Override
    public String getTrack() {
        return "io";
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

    /**
     * The Event parameter is unused; each call invokes the wrapped action once.
     */
    @Override
    public void run(Event event) {
        task.action();
    }

    /**
     * Both sets are final and built per instance; getConstrains and getRunAfter return these same
     * objects, not copies.
     */
    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public ImprovedSplashTask(AppCreateBeginIoTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
    }
}
