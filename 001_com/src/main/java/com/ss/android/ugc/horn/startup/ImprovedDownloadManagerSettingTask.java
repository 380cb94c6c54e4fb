/*
 * Adapts TtSettingEndNoopTask to Task on the "background" track at stage "ttsettingEnd", the only
 * task here keyed to that stage. run calls the worker's action with the trigger ignored. filter is
 * fixed at false, the deadline stage is null and nothing is listed to run after.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.TtSettingEndNoopTask;

import java.util.HashSet;
import java.util.Set;

class ImprovedDownloadManagerSettingTask implements Task {
    private final Set<Constraint> constrains;
    private final Set<String> runAfter;
    private final TtSettingEndNoopTask worker;

    /**
     * A null worker leaves run without a target, so the one-argument constructor is needed for
     * execution.
     */
    public ImprovedDownloadManagerSettingTask() {
        this(null);
    }

    public ImprovedDownloadManagerSettingTask(final TtSettingEndNoopTask worker) {
        this.worker = worker;
        this.constrains = new HashSet<>();
        // There are two constraints, process mainProcess and region cn, as in IMOptionsTask.
        this.constrains.add(new Constraint("process", "mainProcess"));
        this.constrains.add(new Constraint("region", "cn"));

        this.runAfter = new HashSet<>();
    }

    @Override
    public String getTrack() {
        return "background";
    }

    @Override
    public String getStage() {
        return "ttsettingEnd";
    }

    @Override
    public String getName() {
        return "ImprovedDownloadManagerSettingTask";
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
