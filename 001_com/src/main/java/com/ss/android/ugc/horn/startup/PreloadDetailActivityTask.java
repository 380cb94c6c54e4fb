/*
 * Wraps the initialization-package PreloadDetailActivityTask as a Task whose only ordering link is
 * to the feed preload adapter: the string in runAfter equals what PreloadFeedTask.getName returns.
 * Callers read the fixed getters and then call run, which discards the event and calls the
 * delegate's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapts PreloadDetailActivityTask to Task. It runs on the "handler-thread" track at
 * "appCreateEnd", main process only, and is ordered after the feed preload.
 */
class PreloadDetailActivityTask implements Task {

    /**
     * Written fully qualified because inside this file the simple name resolves to the enclosing
     * adapter class, not to the delegate type.
     */
    private final com.ss.android.ugc.live.app.initialization.tasks.PreloadDetailActivityTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public PreloadDetailActivityTask() {
        this(null);
    }

    public PreloadDetailActivityTask(final com.ss.android.ugc.live.app.initialization.tasks.PreloadDetailActivityTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
        // This literal must equal the other adapter's getName value, "PreloadFeedTask"; the
        // compiler does not tie the two strings together, so a rename has to be copied by hand.
        this.runAfter.add("PreloadFeedTask");
    }

    @Override
    public String getName() {
        return "PreloadDetailActivityTask";
    }

    @Override
    public String getTrack() {
        return "handler-thread";
    }

    @Override
    public String getStage() {
        return "appCreateEnd";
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
}
