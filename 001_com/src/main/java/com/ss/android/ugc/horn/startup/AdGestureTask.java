/*
 * Adapts an AdInitTask to the startup Task contract. The constructor fixes one "process"
 * constraint. The getters report fixed scheduling data: track "background", stage "bootFinish", no
 * deadline stage and no filter. run forwards to the delegate's action. Callers read the getters
 * and then call run, which never looks at the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.AdInitTask;

import java.util.HashSet;
import java.util.Set;

class AdGestureTask implements Task {

    private final AdInitTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public AdGestureTask() {
        // Passes null as the delegate, so run on an instance built this way throws
        // NullPointerException, while every getter still returns its normal value.
        this(null);
    }

    public AdGestureTask(final AdInitTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
    }

    @Override
    public String getName() {
        return "AdGestureTask";
    }

    @Override
    public String getTrack() {
        return "background";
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
