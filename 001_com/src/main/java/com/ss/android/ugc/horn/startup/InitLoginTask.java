/*
 * Runs a LoginInitTask in the main process at stage anyActivityOrBootFinish on the immediate
 * track. The constructor stores the wrapped task and the single process constraint, the getters
 * return fixed values, and run forwards to action without reading the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.LoginInitTask;

import java.util.HashSet;
import java.util.Set;

class InitLoginTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.LoginInitTask task;

    public InitLoginTask() {
        this(null);
    }

    public InitLoginTask(LoginInitTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
    }

    @Override
    public String getStage() {
        // This stage differs from the appCreateBegin stage used by most wrappers here.
        return "anyActivityOrBootFinish";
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
        // The name string InitLogin drops the Task suffix of the class name.
        return "InitLogin";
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
        // Needs a non-null task, and the event is unused.
        task.action();
    }

}
