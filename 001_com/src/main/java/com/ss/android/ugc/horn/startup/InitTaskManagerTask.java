/*
 * Wraps a ThreadPoolInitTask as an appCreateBegin task on the immediate track for mainProcess and
 * otherProcess. The constructor builds the two constraints, the getters return constants or the
 * constructed sets, and run forwards to action with the event unused.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.ThreadPoolInitTask;

import java.util.HashSet;
import java.util.Set;

class InitTaskManagerTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.ThreadPoolInitTask task;

    public InitTaskManagerTask() {
        this(null);
    }

    public InitTaskManagerTask(ThreadPoolInitTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
        // Both constraints use the key process and differ only in value.
        constrains.add(new Constraint("process", "otherProcess"));
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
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
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public Set<String> getRunAfter() {
        return runAfter;
    }

    @Override
    public String getName() {
        // The class reports the name InitTaskManager, not its class name.
        return "InitTaskManager";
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
        // Throws NullPointerException if task is null.
        task.action();
    }

}
