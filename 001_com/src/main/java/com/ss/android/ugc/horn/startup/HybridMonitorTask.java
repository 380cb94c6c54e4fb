/*
 * Adapts WebInitTask to the Task interface. The getters return fixed values: track "background",
 * stage "settingEnd" and the class name. run forwards to the worker's action and does not use the
 * trigger. No filter, deadline stage or run-after names are set.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.WebInitTask;

import java.util.HashSet;
import java.util.Set;

class HybridMonitorTask implements Task {
    private final Set<Constraint> constrains;
    private final Set<String> runAfter;
    private final WebInitTask worker;

    /**
     * Leaves worker null, so run only works on an instance built with the one-argument
     * constructor.
     */
    public HybridMonitorTask() {
        this(null);
    }

    public HybridMonitorTask(final WebInitTask worker) {
        this.worker = worker;
        this.constrains = new HashSet<>();
        // This is the only constraint, and getConstrains hands out this same set, so changes made
        // through it reach the task.
        this.constrains.add(new Constraint("process", "mainProcess"));

        this.runAfter = new HashSet<>();
    }

    @Override
    public String getTrack() {
        return "background";
    }

    @Override
    public String getStage() {
        return "settingEnd";
    }

    @Override
    public String getName() {
        return "HybridMonitorTask";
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
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public boolean hasFilter() {
        return false;
    }

    @Override
    public boolean filter(final Event trigger) {
        return false;
    }

    @Override
    public void run(final Event trigger) {
        worker.action();
    }
}
