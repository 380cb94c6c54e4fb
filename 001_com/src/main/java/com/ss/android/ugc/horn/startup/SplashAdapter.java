/*
 * Wraps a SplashInitTask as the task "SplashTask" at stage "appCreateBegin" on track "immediate".
 * Its single constraint is process "mainProcess". run calls the wrapped action without passing on
 * the event, and no filter, run-after names or deadline stage are declared.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.SplashInitTask;

import java.util.HashSet;
import java.util.Set;

class SplashAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final SplashInitTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    /**
     * Nothing adds to this set, so it is always empty.
     */
    private final Set<String> runAfter = new HashSet<>();

    public SplashAdapter() {
        this(null);
    }

    public SplashAdapter(SplashInitTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public String getName() {
        return "SplashTask";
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
    public void run(Event event) {
        task.action();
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
    public Set<String> getRunAfter() {
        return runAfter;
    }

    @Override
    public Set<Constraint> getConstrains() {
        // The same instance is returned on every call, so changes are shared.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
