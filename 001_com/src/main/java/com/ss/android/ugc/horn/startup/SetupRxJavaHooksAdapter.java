/*
 * Wraps an RxErrorHandlerTask as the task "SetupRxJavaHooks", scheduled at stage "appCreateEnd" on
 * track "immediate". It is constrained to the process values "mainProcess" and "otherProcess". run
 * ignores its event and calls the wrapped action, while filtering, run-after names and deadline
 * stage are left unset.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.RxErrorHandlerTask;

import java.util.HashSet;
import java.util.Set;

class SetupRxJavaHooksAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final RxErrorHandlerTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public SetupRxJavaHooksAdapter() {
        this(null);
    }

    public SetupRxJavaHooksAdapter(RxErrorHandlerTask task) {
        this.task = task;
        // Both constraints use the key "process" with different values. Because this is a HashSet,
        // iteration order need not match the order they are added in.
        constrains.add(new Constraint("process", "mainProcess"));
        constrains.add(new Constraint("process", "otherProcess"));
    }

    @Override
    public String getName() {
        return "SetupRxJavaHooks";
    }

    @Override
    public String getStage() {
        return "appCreateEnd";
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
        // Nothing adds to this set, so it is always empty.
        return runAfter;
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
