/*
 * Adapts ShortVideoSettingTask to Task for the "background" track at stage "settingEnd", with run
 * calling the worker's no-argument action and ignoring the trigger. hasFilter and filter both
 * return false, and no deadline stage or run-after names are given.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.ShortVideoSettingTask;

import java.util.HashSet;
import java.util.Set;

class I18nVideoEditParamTask implements Task {
    private final Set<Constraint> constrains;
    private final Set<String> runAfter;
    private final ShortVideoSettingTask worker;

    /**
     * Passes a null worker, so run only works on instances made with the one-argument constructor.
     */
    public I18nVideoEditParamTask() {
        this(null);
    }

    public I18nVideoEditParamTask(final ShortVideoSettingTask worker) {
        this.worker = worker;
        // The constraints pair process with mainProcess and region with i18n, and the getter
        // returns this set itself.
        this.constrains = new HashSet<>();
        this.constrains.add(new Constraint("process", "mainProcess"));
        this.constrains.add(new Constraint("region", "i18n"));

        this.runAfter = new HashSet<>();
    }

    @Override
    public String getTrack() {
        return "background";
    }

    @Override
    public String getStage() {
        return "settingEnd";
    }

    @Override
    public String getName() {
        return "I18nVideoEditParamTask";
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
