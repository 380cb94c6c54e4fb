/*
 * Runs an ActivityResumeTask in the main process at stage anyActivity on the immediate track.
 * Unlike the other wrappers here, run passes the triggering event on, cast to WeakActivityContext,
 * so the event given at that stage must be of that type.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;
import com.ss.android.ugc.live.app.initialization.tasks.ActivityResumeTask;

import java.util.HashSet;
import java.util.Set;

class InitDixintongTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.ActivityResumeTask task;

    public InitDixintongTask() {
        this(null);
    }

    public InitDixintongTask(ActivityResumeTask task) {
        this.task = task;
        // The single constraint is mainProcess.
        constrains.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
    }

    @Override
    public String getStage() {
        // This stage differs from the appCreateBegin stage used by the app-creation wrappers, and
        // run depends on the event that arrives with it.
        return "anyActivity";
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
        return "InitDixintongTask";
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
        // The cast throws ClassCastException if the event is not a WeakActivityContext, and a null
        // task throws NullPointerException before action runs.
        task.action((WeakActivityContext) event);
    }

}
