/*
 * Forwards both filtering and running to the initialization-package PreloadFeedTask, casting the
 * incoming event to WeakActivityContext each time. Its name, "PreloadFeedTask", is the string that
 * four adapters here list in their run-after sets: the detail-activity, detail-fragment,
 * launch-fragments and main-tab adapters.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapts PreloadFeedTask to Task on the "immediate" track at "anyActivity". It is filtered:
 * hasFilter returns true, so filter gates it per event.
 */
class PreloadFeedTask implements Task {

    private final com.ss.android.ugc.live.app.initialization.tasks.PreloadFeedTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public PreloadFeedTask() {
        this(null);
    }

    public PreloadFeedTask(final com.ss.android.ugc.live.app.initialization.tasks.PreloadFeedTask task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
    }

    @Override
    public String getName() {
        return "PreloadFeedTask";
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
        return true;
    }

    @Override
    public boolean filter(Event event) {
        // The filter is a static method on the delegate's class, so it works even when the no-arg
        // constructor left the delegate null. An event that is not a WeakActivityContext throws
        // ClassCastException here; null passes the cast unchanged.
        return com.ss.android.ugc.live.app.initialization.tasks.PreloadFeedTask.filter((WeakActivityContext) event);
    }

    @Override
    public void run(Event event) {
        // Uses the same cast as filter, but unlike filter it needs a non-null delegate, otherwise
        // it throws NullPointerException.
        task.action((WeakActivityContext) event);
    }
}
