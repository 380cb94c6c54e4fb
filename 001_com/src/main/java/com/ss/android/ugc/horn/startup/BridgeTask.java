/*
 * Adapts WebBridgeInitTask to the Task interface. It is tied to the "feedEnd" stage on the
 * "immediate" track and lists two process values. Its run method calls the wrapped action and
 * ignores the event, with no deadline, run-after names or filter.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.WebBridgeInitTask;

import java.util.HashSet;
import java.util.Set;

class BridgeTask implements Task {

    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    private final WebBridgeInitTask task;

    public BridgeTask() {
        this(null);
    }

    public BridgeTask(WebBridgeInitTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
        // A second constraint on the same "process" key, so the set holds both "mainProcess" and
        // "otherProcess". How the two are combined is left to whoever reads getConstrains.
        constraints.add(new Constraint("process", "otherProcess"));
    }

    @Override
    public String getName() {
        return "BridgeTask";
    }

    @Override
    public String getTrack() {
        return "immediate";
    }

    @Override
    public String getStage() {
        // FeedEndStage declares no predecessor stages.
        return "feedEnd";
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
