/*
 * Adapts LoginAuroraTask to the Task interface. It is tied to the "uiShown" stage on the
 * "immediate" track, with no deadline, run-after names or filter. Its run method calls the wrapped
 * action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.LoginAuroraTask;

import java.util.HashSet;
import java.util.Set;

class AuroraTask implements Task {

    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    private final LoginAuroraTask task;

    public AuroraTask() {
        this(null);
    }

    public AuroraTask(LoginAuroraTask task) {
        this.task = task;
        // Two constraints with different keys: the task is bound both to the main process and to
        // the "cn" region.
        constraints.add(new Constraint("process", "mainProcess"));
        constraints.add(new Constraint("region", "cn"));
    }

    @Override
    public String getName() {
        return "AuroraTask";
    }

    @Override
    public String getTrack() {
        return "immediate";
    }

    @Override
    public String getStage() {
        // UiShownStage is declared to happen after "appCreateEnd", so this task is placed after
        // application creation ends.
        return "uiShown";
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constraints;
    }

    @Override
    public Set<String> getRunAfter() {
        return runAfter;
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
}
