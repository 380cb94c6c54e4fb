/*
 * Adapts a NetworkInitTask into a Task for stage appCreateBegin on the immediate track. No
 * constraints or run-after names are added, so both sets stay empty, and run hands control
 * straight to the wrapped action and ignores the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.NetworkInitTask;

import java.util.HashSet;
import java.util.Set;

class InitNetworkTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.NetworkInitTask task;

    public InitNetworkTask() {
        this(null);
    }

    public InitNetworkTask(NetworkInitTask task) {
        // No constraint is registered, unlike the process-restricted wrappers.
        this.task = task;
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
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
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public Set<String> getRunAfter() {
        return runAfter;
    }

    @Override
    public String getName() {
        return "InitNetwork";
    }

    @Override
    public boolean hasFilter() {
        // Even with no filter declared, filter below still rejects every event.
        return false;
    }

    @Override
    public boolean filter(Event event) {
        return false;
    }

    @Override
    public void run(Event event) {
        // Throws NullPointerException if task is null.
        task.action();
    }

}
