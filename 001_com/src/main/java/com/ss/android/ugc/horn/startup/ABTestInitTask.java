/*
 * Wraps the ABTestInitTask from the app initialization tasks package as a startup Task. The
 * getters report fixed scheduling data: stage "appCreateBegin" on track "immediate", with two
 * "process" constraints, "mainProcess" and "otherProcess". run hands control to the wrapped
 * object's action. No filter, deadline stage or run-after entry is declared.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import java.util.HashSet;
import java.util.Set;

class ABTestInitTask implements Task {

    private final com.ss.android.ugc.live.app.initialization.tasks.ABTestInitTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public ABTestInitTask() {
        this(null);
    }
    /**
     * Fills the constraint set once; the getters return this same object afterwards.
     */
    public ABTestInitTask(com.ss.android.ugc.live.app.initialization.tasks.ABTestInitTask task) {
        this.task = task;

        constrains.add(new Constraint("process", "mainProcess"));

        constrains.add(new Constraint("process", "otherProcess"));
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
    public String getName() {
        return "ABTestInitTask";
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
    public String getStage() {
        return "appCreateBegin";
    }

    @Override
    public String getTrack() {
        return "immediate";
    }
    @Override
    public void run(Event tasks) {
        task.action();
    }
}
