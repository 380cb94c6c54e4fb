/*
 * Adapts a RegisterPushAccountTask to Task on the "background" track at stage "bootFinish". Unlike
 * most adapters here, it puts two "process" constraints into its set, "mainProcess" and
 * "otherProcess". run ignores the event and calls the delegate's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.RegisterPushAccountTask;

import java.util.HashSet;
import java.util.Set;

class PushAccountSyncTask implements Task {

    private final RegisterPushAccountTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public PushAccountSyncTask() {
        this(null);
    }

    public PushAccountSyncTask(final RegisterPushAccountTask task) {
        this.task = task;
        // Both entries use the key "process", so the set carries two values side by side; how they
        // combine is left to whoever reads getConstrains.
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
        this.constrains.add(
            new Constraint("process", "otherProcess")
        );
    }

    @Override
    public String getName() {
        return "PushAccountSyncTask";
    }

    @Override
    public String getTrack() {
        return "background";
    }

    @Override
    public String getStage() {
        return "bootFinish";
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
