/*
 * Adapts an ActivityStatusTask to Task on the "immediate" track at stage "appCreateBegin", with
 * one "process" constraint, no ordering and no filter. Callers read these constants and then call
 * run, which calls the delegate's action without looking at the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.ActivityStatusTask;

import java.util.HashSet;
import java.util.Set;

class RegisterLogLifeCallback implements Task {

    private final ActivityStatusTask task;
    /**
     * Field initializers build fresh sets for each instance, so two adapters never share
     * constraint or run-after state.
     */
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public RegisterLogLifeCallback() {
        this(null);
    }

    public RegisterLogLifeCallback(final ActivityStatusTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
    }

    @Override
    public String getName() {
        return "RegisterLogLifeCallback";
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
