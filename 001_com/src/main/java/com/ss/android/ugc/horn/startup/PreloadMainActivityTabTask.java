/*
 * Wraps the initialization-package PreloadMainActivityTabTask; that type's simple name collides
 * with this class, so it is written fully qualified. Besides the "process" constraint, the
 * constructor adds one run-after entry, "PreloadFeedTask", which matches that adapter's getName.
 * run ignores the event and invokes the delegate's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapts PreloadMainActivityTabTask to Task. It runs on "handler-thread" at "appCreateEnd", main
 * process only.
 */
class PreloadMainActivityTabTask implements Task {

    private final com.ss.android.ugc.live.app.initialization.tasks.PreloadMainActivityTabTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public PreloadMainActivityTabTask() {
        // Delegates with a null task, so the getters work but run throws NullPointerException on
        // such an instance.
        this(null);
    }

    public PreloadMainActivityTabTask(final com.ss.android.ugc.live.app.initialization.tasks.PreloadMainActivityTabTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
        this.runAfter.add("PreloadFeedTask");
    }

    @Override
    public String getName() {
        return "PreloadMainActivityTabTask";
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
