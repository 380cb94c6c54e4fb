/*
 * Runs a PrefetchBackgroundTask at stage appCreateEnd on the background track, in the mainProcess
 * and otherProcess processes. Both its stage and its track differ from the appCreateBegin and
 * immediate values used by most wrappers here, and run forwards to action and ignores the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.PrefetchBackgroundTask;

import java.util.HashSet;
import java.util.Set;

class InitPrefetchTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.PrefetchBackgroundTask task;

    public InitPrefetchTask() {
        this(null);
    }

    public InitPrefetchTask(PrefetchBackgroundTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
        // Uses the same two process constraints as several other wrappers here.
        constrains.add(new Constraint("process", "otherProcess"));
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
    }

    @Override
    public String getStage() {
        return "appCreateEnd";
    }

    @Override
    public String getTrack() {
        // This is the background track, not the immediate track used by most wrappers here.
        return "background";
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
        return "InitPrefetchTask";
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
        // Needs a non-null task.
        task.action();
    }

}
