/*
 * Adapts a BootFinishPlaceholderTask2 into the task "UGTask" at stage "bootFinish" on track
 * "background". It carries one constraint, process "mainProcess". run ignores its event and calls
 * the wrapped action, and no filter, run-after names or deadline stage are declared.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.BootFinishPlaceholderTask2;

import java.util.HashSet;
import java.util.Set;

class UGAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final BootFinishPlaceholderTask2 task;
    private final Set<Constraint> constrains = new HashSet<>();
    /**
     * Nothing adds to this set, so it is empty.
     */
    private final Set<String> runAfter = new HashSet<>();

    public UGAdapter() {
        this(null);
    }

    public UGAdapter(BootFinishPlaceholderTask2 task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public String getName() {
        return "UGTask";
    }

    @Override
    public String getStage() {
        return "bootFinish";
    }

    @Override
    public String getTrack() {
        return "background";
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
        // Returns the field itself, not a copy, so a caller's edits persist.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
