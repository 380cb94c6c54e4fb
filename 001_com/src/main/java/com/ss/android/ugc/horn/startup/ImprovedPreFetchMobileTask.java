/*
 * Wraps a FeedEndBackgroundNoopTask as a Task at stage feedEnd on the background track, restricted
 * to process mainProcess. The getters the scheduler reads return constants and two sets. run calls
 * the wrapped task's action and ignores the Event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.FeedEndBackgroundNoopTask;

import java.util.HashSet;
import java.util.Set;

class ImprovedPreFetchMobileTask implements Task {
    private final FeedEndBackgroundNoopTask task;

    /**
     * Chains to the wrapping constructor, so the mainProcess constraint is set whichever
     * constructor is used.
     */
    public ImprovedPreFetchMobileTask() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedPreFetchMobileTask";
    }

    @Override
    public String getStage() {
        return "feedEnd";
    }

    @Override
    public String getTrack() {
        return "background";
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constraints;
    }

    /**
     * Returns null in place of a deadline stage name; only getStage names a stage for this task.
     */
    @Override
    public String getDeadlineStage() {
        return null;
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

    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public ImprovedPreFetchMobileTask(FeedEndBackgroundNoopTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
    }
}
