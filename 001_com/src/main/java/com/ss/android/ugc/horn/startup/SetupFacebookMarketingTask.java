/*
 * Adapts a FacebookMarketingTask to Task on the "immediate" track at stage "bootFinish". Its
 * constraints are "process" = "mainProcess" and "region" = "i18n", with no run-after entries and
 * no filter. run ignores the event and calls the delegate's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.FacebookMarketingTask;

import java.util.HashSet;
import java.util.Set;

class SetupFacebookMarketingTask implements Task {

    private final FacebookMarketingTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public SetupFacebookMarketingTask() {
        this(null);
    }

    public SetupFacebookMarketingTask(final FacebookMarketingTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
        // Mirrors RobustWaitTask's "region" constraint, which uses "cn" instead; the two keys
        // here, "process" and "region", are distinct.
        this.constrains.add(
            new Constraint("region", "i18n")
        );
    }

    @Override
    public String getName() {
        return "SetupFacebookMarketingTask";
    }

    @Override
    public String getTrack() {
        return "immediate";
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
