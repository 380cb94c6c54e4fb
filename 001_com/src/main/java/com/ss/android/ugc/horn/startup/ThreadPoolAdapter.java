/*
 * Presents a ThreadPoolTask as the task "ThreadPoolTask" at stage "appCreateBegin" on track
 * "immediate". It is constrained to the process values "mainProcess" and "otherProcess". run drops
 * its event and calls the wrapped action, and there is no filter, run-after name or deadline
 * stage.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.ThreadPoolTask;

import java.util.HashSet;
import java.util.Set;

class ThreadPoolAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final ThreadPoolTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public ThreadPoolAdapter() {
        this(null);
    }

    public ThreadPoolAdapter(ThreadPoolTask task) {
        this.task = task;
        // Two constraints use the same key "process" with different values.
        constrains.add(new Constraint("process", "mainProcess"));
        constrains.add(new Constraint("process", "otherProcess"));
    }

    @Override
    public String getName() {
        return "ThreadPoolTask";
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
        // Returns the live set, not a copy.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
