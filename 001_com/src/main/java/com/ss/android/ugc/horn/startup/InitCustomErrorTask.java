/*
 * Wraps a CustomCrashInitTask so it runs in the main process at stage appCreateBegin on the
 * immediate track. State is set once in the constructor, the remaining methods report constants,
 * and run delegates without inspecting the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.CustomCrashInitTask;

import java.util.HashSet;
import java.util.Set;

class InitCustomErrorTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.CustomCrashInitTask task;

    public InitCustomErrorTask() {
        this(null);
    }

    public InitCustomErrorTask(CustomCrashInitTask task) {
        this.task = task;
        // Only the mainProcess constraint is added.
        constrains.add(new Constraint("process", "mainProcess"));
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
        // Returns null, so no deadline stage is given.
        return null;
    }

    @Override
    public Set<String> getRunAfter() {
        return runAfter;
    }

    @Override
    public String getName() {
        return "InitCustomError";
    }

    @Override
    public boolean hasFilter() {
        return false;
    }

    @Override
    public boolean filter(Event event) {
        // Together with hasFilter returning false, this rejects every event.
        return false;
    }

    @Override
    public void run(Event event) {
        // The event argument is ignored, and a null task here throws NullPointerException.
        task.action();
    }

}
