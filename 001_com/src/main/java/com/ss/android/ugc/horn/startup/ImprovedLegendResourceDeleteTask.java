/*
 * Wraps a SettingEndNoopTask as a Task that runs at stage settingEnd on the background track,
 * limited by its constraints to mainProcess and region i18n. Every getter returns a constant or a
 * field, and run ignores its Event and calls the wrapped task's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.SettingEndNoopTask;

import java.util.HashSet;
import java.util.Set;

class ImprovedLegendResourceDeleteTask implements Task {
    private final SettingEndNoopTask task;

    public ImprovedLegendResourceDeleteTask() {
        this(null);
    }

    @Override
    public String getName() {
        return "ImprovedLegendResourceDeleteTask";
    }

    @Override
    public String getStage() {
        return "settingEnd";
    }

    @Override
    public String getTrack() {
        return "background";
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
        // hasFilter reports false and filter returns false without reading the event, so this
        // class makes no per-event choice.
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

    private final Set<Constraint> constraints = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public ImprovedLegendResourceDeleteTask(SettingEndNoopTask task) {
        this.task = task;
        constraints.add(new Constraint("process", "mainProcess"));
        constraints.add(new Constraint("region", "i18n"));
    }
}
