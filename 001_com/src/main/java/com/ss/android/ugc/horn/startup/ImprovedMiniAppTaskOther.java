/*
 * Wraps an OtherProcessAppCreateTask as a Task at stage appCreateEnd on the immediate track. Its
 * only constraint names process otherProcess, not mainProcess. run forwards to the wrapped task's
 * action and ignores the Event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.OtherProcessAppCreateTask;

import java.util.HashSet;
import java.util.Set;

class ImprovedMiniAppTaskOther implements Task {
    private final OtherProcessAppCreateTask task;

    public ImprovedMiniAppTaskOther() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedMiniAppTaskOther";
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
        // The runAfter set is never filled in this class, so this task names no other tasks that
        // it must follow.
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

    public ImprovedMiniAppTaskOther(OtherProcessAppCreateTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "otherProcess"));
    }
}
