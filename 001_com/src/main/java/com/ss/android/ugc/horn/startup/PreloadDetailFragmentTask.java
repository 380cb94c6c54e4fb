/*
 * Adapts a PreloadDetailFragmentsTask to Task for the "handler-thread" track at stage
 * "appCreateEnd". It is limited by one "process" constraint and ordered after the task named
 * "PreloadFeedTask", which is the name PreloadFeedTask.getName returns. run ignores its event and
 * calls the delegate's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.PreloadDetailFragmentsTask;

import java.util.HashSet;
import java.util.Set;

class PreloadDetailFragmentTask implements Task {

    private final PreloadDetailFragmentsTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public PreloadDetailFragmentTask() {
        this(null);
    }

    public PreloadDetailFragmentTask(final PreloadDetailFragmentsTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
        // This string and the name returned in PreloadFeedTask are separate plain literals, so a
        // rename on either side must be repeated on the other by hand.
        this.runAfter.add("PreloadFeedTask");
    }

    @Override
    public String getName() {
        return "PreloadDetailFragmentTask";
    }

    @Override
    public String getTrack() {
        return "handler-thread";
    }

    @Override
    public String getStage() {
        return "appCreateEnd";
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
