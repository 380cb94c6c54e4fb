/*
 * Wraps a CheckEnterPopupTask as the task "ShareCommandTask", which runs at stage "uiShown" on
 * track "immediate". It carries two constraints with different keys: process "mainProcess" and
 * region "i18n". run calls the wrapped action without its event, and the filter, run-after names
 * and deadline stage are empty or unset.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.CheckEnterPopupTask;

import java.util.HashSet;
import java.util.Set;

class ShareCommandAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final CheckEnterPopupTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public ShareCommandAdapter() {
        this(null);
    }

    public ShareCommandAdapter(CheckEnterPopupTask task) {
        this.task = task;
        // The constraints differ by key here, one for process and one for region.
        constrains.add(new Constraint("process", "mainProcess"));
        constrains.add(new Constraint("region", "i18n"));
    }

    @Override
    public String getName() {
        return "ShareCommandTask";
    }

    @Override
    public String getStage() {
        return "uiShown";
    }

    @Override
    public String getTrack() {
        return "immediate";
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

    @Override
    public Set<String> getRunAfter() {
        return runAfter;
    }

    @Override
    public Set<Constraint> getConstrains() {
        // The same set instance is returned on every call.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
