/*
 * Wraps LoginAuthInitTask as an "immediate" task for the "anyActivity" stage that, unlike the
 * plain wrappers, filters its trigger. Both filter and run cast the incoming Event to
 * WeakActivityContext and hand it on, with the static LoginAuthInitTask.filter deciding the filter
 * result. A trigger of any other type makes either call throw ClassCastException.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;
import com.ss.android.ugc.live.app.initialization.tasks.LoginAuthInitTask;

import java.util.HashSet;
import java.util.Set;

class I18nSDKActivityTask implements Task {
    private final Set<Constraint> constrains;
    private final Set<String> runAfter;
    private final LoginAuthInitTask worker;

    /**
     * Leaves worker null, so run needs the one-argument constructor.
     */
    public I18nSDKActivityTask() {
        this(null);
    }

    public I18nSDKActivityTask(final LoginAuthInitTask worker) {
        this.worker = worker;
        // Two constraints share one set: process is mainProcess and region is i18n.
        this.constrains = new HashSet<>();
        this.constrains.add(new Constraint("process", "mainProcess"));
        this.constrains.add(new Constraint("region", "i18n"));

        this.runAfter = new HashSet<>();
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
    public String getName() {
        return "I18nSDKActivityTask";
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
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public boolean hasFilter() {
        return true;
    }

    @Override
    public void run(final Event trigger) {
        worker.action((WeakActivityContext) trigger);
    }

    @Override
    public boolean filter(final Event trigger) {
        return LoginAuthInitTask.filter((WeakActivityContext) trigger);
    }
}
