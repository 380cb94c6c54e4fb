/*
 * Adapts CacheCleanupTask to the Task interface. It is restricted to the main process, tied to the
 * "bootFinish" stage and put on the "background" track. Its run method calls the wrapped action,
 * and it declares no deadline, run-after names or filter.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.CacheCleanupTask;

import java.util.HashSet;
import java.util.Set;

class BloodlustCleanTask implements Task {

    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    private final CacheCleanupTask task;

    public BloodlustCleanTask() {
        this(null);
    }

    public BloodlustCleanTask(CacheCleanupTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public String getName() {
        return "BloodlustCleanTask";
    }

    @Override
    public String getTrack() {
        // The "background" track matches ContextInflaterUtil.BACKGROUND, whose threads run at
        // background priority.
        return "background";
    }

    @Override
    public String getStage() {
        // BootFinishStage is ordered after "appCreateEnd".
        return "bootFinish";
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
