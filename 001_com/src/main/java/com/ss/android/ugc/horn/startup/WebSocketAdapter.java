/*
 * Adapts WebSocketTask to the Task interface for the main process. It starts at "appCreateBegin"
 * on the "background" track, lists "SignificantEndAnchor" as a run-after name and calls the
 * wrapped action when run.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.WebSocketTask;

import java.util.HashSet;
import java.util.Set;

class WebSocketAdapter implements Task {

    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    private final WebSocketTask task;

    public WebSocketAdapter() {
        this(null);
    }

    public WebSocketAdapter(WebSocketTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
        // The run-after name "SignificantEndAnchor" is not returned by getName in any of these
        // adapters.
        runAfter.add("SignificantEndAnchor");
    }

    @Override
    public String getName() {
        // The reported name is "WebSocketTask", which is the wrapped type's simple name, not this
        // class's name.
        return "WebSocketTask";
    }

    @Override
    public String getTrack() {
        // "background" matches ContextInflaterUtil.BACKGROUND.
        return "background";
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
