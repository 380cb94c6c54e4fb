/*
 * Adapts a PrefetchBootTask to the Task interface. The getters give a scheduler fixed metadata:
 * stage bootFinish, track delay_io and a constraint set. run forwards to the wrapped task's
 * action. The constraint set is filled once in the wrapping constructor and after that is only
 * read.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.PrefetchBootTask;

import java.util.HashSet;
import java.util.Set;

class ImprovedInitPrefetchTask implements Task {
    private final PrefetchBootTask task;

    public ImprovedInitPrefetchTask() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedInitPrefetchTask";
    }

    @Override
    public String getStage() {
        return "bootFinish";
    }

    @Override
    public String getTrack() {
        return "delay_io";
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constraints;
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

    /**
     * Field initializers run before any constructor body, so these sets already exist when the
     * constructor below adds to them, even though they are declared after the methods.
     */
    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public ImprovedInitPrefetchTask(PrefetchBootTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
        constraints.add(new Constraint("process", "otherProcess"));
    }
}
