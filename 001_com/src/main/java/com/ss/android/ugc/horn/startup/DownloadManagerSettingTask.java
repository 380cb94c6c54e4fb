/*
 * Binds a TtSettingEndTask from the app initialization tasks package into the startup Task
 * interface, scheduled at stage "ttsettingEnd" on the "background" track. It declares two
 * constraints, one keyed by process and one by region. run calls the wrapped task's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import java.util.HashSet;
import java.util.Set;

class DownloadManagerSettingTask implements Task {

    private final com.ss.android.ugc.live.app.initialization.tasks.TtSettingEndTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public DownloadManagerSettingTask() {
        this(null);
    }
    public DownloadManagerSettingTask(com.ss.android.ugc.live.app.initialization.tasks.TtSettingEndTask task) {
        this.task = task;

        constrains.add(new Constraint("process", "mainProcess"));

        // Unlike the first constraint, this one uses the key "region", so the set carries entries
        // under two different keys.
        constrains.add(new Constraint("region", "cn"));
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
    public String getName() {
        return "DownloadManagerSettingTask";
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
    public String getStage() {
        return "ttsettingEnd";
    }

    @Override
    public String getTrack() {
        return "background";
    }
    @Override
    public void run(Event tasks) {
        task.action();
    }
}
