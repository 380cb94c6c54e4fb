/*
 * Describes CnSettingTask as a task with track "immediate" and stage "settingEnd". run calls the
 * worker's action and ignores the trigger Event. Filtering is off, with filter fixed at false, and
 * there is no deadline stage and no run-after name.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.CnSettingTask;

import java.util.HashSet;
import java.util.Set;

class IMOptionsTask implements Task {
    private final Set<Constraint> constrains;
    private final Set<String> runAfter;
    private final CnSettingTask worker;

    /**
     * run needs a non-null worker, which only the one-argument constructor supplies.
     */
    public IMOptionsTask() {
        this(null);
    }

    public IMOptionsTask(final CnSettingTask worker) {
        this.worker = worker;
        // Region is cn, while I18nSDKActivityTask and I18nVideoEditParamTask use i18n; process is
        // mainProcess.
        this.constrains = new HashSet<>();
        this.constrains.add(new Constraint("process", "mainProcess"));
        this.constrains.add(new Constraint("region", "cn"));

        this.runAfter = new HashSet<>();
    }

    @Override
    public String getTrack() {
        return "immediate";
    }

    @Override
    public String getStage() {
        return "settingEnd";
    }

    @Override
    public String getName() {
        return "IMOptionsTask";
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
        return false;
    }

    @Override
    public boolean filter(final Event trigger) {
        return false;
    }

    @Override
    public void run(final Event trigger) {
        worker.action();
    }
}
