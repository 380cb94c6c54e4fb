/*
 * Adapts a QueryUserWalletTask to Task on the "background" track at stage "feedEnd", the only
 * adapter here that uses that stage. It has one "process" constraint, no run-after entries and no
 * filter. run ignores the event and calls the delegate's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.QueryUserWalletTask;

import java.util.HashSet;
import java.util.Set;

class QueryUserAndWalletTask implements Task {

    private final QueryUserWalletTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public QueryUserAndWalletTask() {
        this(null);
    }

    public QueryUserAndWalletTask(final QueryUserWalletTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
    }

    @Override
    public String getName() {
        return "QueryUserAndWalletTask";
    }

    @Override
    public String getTrack() {
        return "background";
    }

    @Override
    public String getStage() {
        return "feedEnd";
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
        // Needs the delegate passed to the one-argument constructor; with the no-arg constructor
        // this throws NullPointerException.
        task.action();
    }
}
