/*
 * Wraps a PrivacyPushFallbackTask for stage appCreateBegin on the handler-thread track, in
 * mainProcess and otherProcess. It is the only shown wrapper that declares a run-after name,
 * PushDummyTask, and run forwards to the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.PrivacyPushFallbackTask;

import java.util.HashSet;
import java.util.Set;

class InitPushRealTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.PrivacyPushFallbackTask task;

    public InitPushRealTask() {
        this(null);
    }

    public InitPushRealTask(PrivacyPushFallbackTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
        constrains.add(new Constraint("process", "otherProcess"));
        // Added once in the constructor, and getRunAfter returns this same set, so callers see it
        // as a live mutable set.
        runAfter.add("PushDummyTask");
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
        // No other wrapper here uses the handler-thread track.
        return "handler-thread";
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
        return "InitPushReal";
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
        // Requires a non-null task, and the event is not used.
        task.action();
    }

}
