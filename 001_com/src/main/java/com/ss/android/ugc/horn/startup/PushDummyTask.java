/*
 * Bridges the initialization-package PushDummyTask to Task; the type is referenced fully qualified
 * because its simple name matches this class. Like PushAccountSyncTask, it registers both
 * "mainProcess" and "otherProcess" under the "process" key, with no run-after entries and no
 * filter. run calls the delegate's action and ignores the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapts PushDummyTask to Task on the "immediate" track at "appCreateBegin".
 */
class PushDummyTask implements Task {

    private final com.ss.android.ugc.live.app.initialization.tasks.PushDummyTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public PushDummyTask() {
        this(null);
    }

    public PushDummyTask(final com.ss.android.ugc.live.app.initialization.tasks.PushDummyTask task) {
        this.task = task;
        // The two constraints go into a HashSet, so iteration over getConstrains does not follow
        // the order in which they are added here.
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
        this.constrains.add(
            new Constraint("process", "otherProcess")
        );
    }

    @Override
    public String getName() {
        return "PushDummyTask";
    }

    @Override
    public String getTrack() {
        return "immediate";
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
