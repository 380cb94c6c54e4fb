/*
 * Wraps an AdTrackerInitTask as a Task at stage appCreateEnd on the immediate track, limited to
 * process mainProcess. The getters give fixed metadata, and run hands control to the wrapped
 * task's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.AdTrackerInitTask;

import java.util.HashSet;
import java.util.Set;

class InitAdTrackerTask implements Task {
    private final AdTrackerInitTask task;

    public InitAdTrackerTask() {
        this(null);
    }

    @Override
    public String getName() {
        return "InitAdTrackerTask";
    }

    @Override
    public String getStage() {
        return "appCreateEnd";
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
        // runAfter stays empty because no names are added to it anywhere in the class.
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

    /**
     * getConstrains returns this set itself, so callers see its single mainProcess entry and could
     * change it.
     */
    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public InitAdTrackerTask(AdTrackerInitTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
    }
}
