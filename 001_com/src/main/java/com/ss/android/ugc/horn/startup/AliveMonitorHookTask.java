/*
 * A startup task for the "appCreateBegin" stage on the "background" track. It has no deadline
 * stage, constraints, run-after tasks or filter. Running it calls action on the wrapped
 * BackgroundNoOpTask and ignores the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.BackgroundNoOpTask;

import java.util.HashSet;
import java.util.Set;

class AliveMonitorHookTask implements Task {

    /**
     * Both sets start empty, and the getters return these same instances, not copies.
     */
    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    private final BackgroundNoOpTask task;

    public AliveMonitorHookTask() {
        this(null);
    }

    public AliveMonitorHookTask(BackgroundNoOpTask task) {
        this.task = task;

    }

    @Override
    public String getName() {
        return "AliveMonitorHookTask";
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
    public String getDeadlineStage() {
        return null;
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

    /**
     * hasFilter reports false, and filter returns false for every event.
     */
    @Override
    public boolean filter(Event event) {
        return false;
    }
}
