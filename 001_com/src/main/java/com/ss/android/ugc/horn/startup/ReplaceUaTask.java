/*
 * Adapts a WebUserAgentHeaderTask to Task on the "immediate" track at stage "anyActivity". Unlike
 * most adapters here, run passes its event on, cast to WeakActivityContext. hasFilter is false, so
 * no per-event filter is offered.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;
import com.ss.android.ugc.live.app.initialization.tasks.WebUserAgentHeaderTask;

import java.util.HashSet;
import java.util.Set;

class ReplaceUaTask implements Task {

    private final WebUserAgentHeaderTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public ReplaceUaTask() {
        this(null);
    }

    public ReplaceUaTask(final WebUserAgentHeaderTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
    }

    @Override
    public String getName() {
        return "ReplaceUaTask";
    }

    @Override
    public String getTrack() {
        return "immediate";
    }

    @Override
    public String getStage() {
        return "anyActivity";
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
        // An event that is not a WeakActivityContext throws ClassCastException; a null event
        // passes the cast and reaches the delegate as null.
        task.action((WeakActivityContext) event);
    }
}
