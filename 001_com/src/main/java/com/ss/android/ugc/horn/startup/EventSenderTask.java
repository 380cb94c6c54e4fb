/*
 * Adapts an EventsSenderTask from the app initialization tasks package to the startup Task
 * interface, at stage "appCreateBegin" on the "immediate" track. Its constraint set pairs a
 * main-process entry with a "channel" entry of "localTest". run forwards to the wrapped task's
 * action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import java.util.HashSet;
import java.util.Set;

class EventSenderTask implements Task {

    private final com.ss.android.ugc.live.app.initialization.tasks.EventsSenderTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public EventSenderTask() {
        this(null);
    }
    public EventSenderTask(com.ss.android.ugc.live.app.initialization.tasks.EventsSenderTask task) {
        this.task = task;

        constrains.add(new Constraint("process", "mainProcess"));

        constrains.add(new Constraint("channel", "localTest"));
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
    public String getName() {
        return "EventSenderTask";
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
    public String getStage() {
        return "appCreateBegin";
    }

    @Override
    public String getTrack() {
        return "immediate";
    }
    /**
     * The Event argument goes unused; only action on the stored task runs.
     */
    @Override
    public void run(Event tasks) {
        task.action();
    }
}
