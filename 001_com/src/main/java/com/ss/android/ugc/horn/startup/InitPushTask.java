/*
 * Adapts a PrivacyPushTask to the Task interface at stage appCreateBegin on the immediate track,
 * constrained to the mainProcess and otherProcess processes. Unlike InitPushRealTask, which wraps
 * a different class and uses the handler-thread track, it declares no run-after names, and run
 * delegates to action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.PrivacyPushTask;

import java.util.HashSet;
import java.util.Set;

class InitPushTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.PrivacyPushTask task;

    public InitPushTask() {
        this(null);
    }

    public InitPushTask(PrivacyPushTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
        // This is the second process constraint, with the same key as the first.
        constrains.add(new Constraint("process", "otherProcess"));
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
    }

    @Override
    public String getStage() {
        return "appCreateBegin";
    }

    @Override
    public String getTrack() {
        return "immediate";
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
    public String getName() {
        // Reports the name InitPush, which drops the class's Task suffix.
        return "InitPush";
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
        // Throws NullPointerException when the no-argument constructor left task null.
        task.action();
    }

}
