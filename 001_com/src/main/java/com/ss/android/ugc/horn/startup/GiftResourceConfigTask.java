/*
 * Adapts GiftActivityInitTask to the Task interface for the main process. It is the one adapter
 * here whose run and filter both use the event. It is tied to the repeatable "anyActivity" stage
 * on the "immediate" track and reports that it has a filter.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;
import com.ss.android.ugc.live.app.initialization.tasks.GiftActivityInitTask;

import java.util.HashSet;
import java.util.Set;

class GiftResourceConfigTask implements Task {

    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    private final GiftActivityInitTask task;

    public GiftResourceConfigTask() {
        this(null);
    }

    public GiftResourceConfigTask(GiftActivityInitTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public String getName() {
        return "GiftResourceConfigTask";
    }

    @Override
    public String getTrack() {
        return "immediate";
    }

    @Override
    public String getStage() {
        // AnyActivityStage is repeatable, so this stage name can be reached more than once.
        return "anyActivity";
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
        // The event must be a WeakActivityContext, or the cast throws ClassCastException.
        task.action((WeakActivityContext) event);
    }

    @Override
    public boolean hasFilter() {
        // This adapter returns true here; the other adapters return false.
        return true;
    }

    @Override
    public boolean filter(Event event) {
        // Delegates to the static GiftActivityInitTask.filter and casts the event in the same way
        // as run.
        return GiftActivityInitTask.filter((WeakActivityContext) event);
    }
}
