/*
 * Adapts a HotfixWaitTask to Task on the "immediate" track at stage "appCreateEnd". Its constraint
 * set holds two entries with different keys: "process" set to "mainProcess" and "region" set to
 * "cn". run ignores the event and calls the delegate's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.HotfixWaitTask;

import java.util.HashSet;
import java.util.Set;

class RobustWaitTask implements Task {

    private final HotfixWaitTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public RobustWaitTask() {
        this(null);
    }

    public RobustWaitTask(final HotfixWaitTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
        // SetupFacebookMarketingTask uses the same "region" key with "i18n"; these two are the
        // only adapters here with a region entry.
        this.constrains.add(
            new Constraint("region", "cn")
        );
    }

    @Override
    public String getName() {
        return "RobustWaitTask";
    }

    @Override
    public String getTrack() {
        return "immediate";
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
