/*
 * Wraps an I18nPlaceholderTask for stage settingEnd on the background track, constrained to
 * process mainProcess and region i18n. Nothing else is configured, and run forwards to the wrapped
 * action without reading the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.I18nPlaceholderTask;

import java.util.HashSet;
import java.util.Set;

class LegendResourceDeleteHornTask implements Task {

    private final Set<Constraint> constrains = new HashSet<>();

    private final Set<String> runAfter = new HashSet<>();

    private final com.ss.android.ugc.live.app.initialization.tasks.I18nPlaceholderTask task;

    public LegendResourceDeleteHornTask() {
        this(null);
    }

    public LegendResourceDeleteHornTask(I18nPlaceholderTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
        // Unlike JSBPermissionHornTask, only the i18n region value is added, not cn.
        constrains.add(new Constraint("region", "i18n"));
    }

    @Override
    public Set<Constraint> getConstrains() {
        return constrains;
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
    public String getDeadlineStage() {
        return null;
    }

    @Override
    public Set<String> getRunAfter() {
        return runAfter;
    }

    @Override
    public String getName() {
        // The reported name, LegendResourceDeleteTask, does not match the name of the wrapped
        // type.
        return "LegendResourceDeleteTask";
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
        // Requires a non-null task.
        task.action();
    }

}
