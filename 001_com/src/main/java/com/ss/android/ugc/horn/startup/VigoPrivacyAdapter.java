/*
 * Adapts a VigoPrivacyTask into the task "VigoPrivacyTask" at stage "settingEndOrError" on track
 * "immediate". It is constrained by process "mainProcess" and region "i18n". run drops its event
 * and calls the wrapped action, and no filter, run-after names or deadline stage are declared.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.VigoPrivacyTask;

import java.util.HashSet;
import java.util.Set;

class VigoPrivacyAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final VigoPrivacyTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public VigoPrivacyAdapter() {
        this(null);
    }

    public VigoPrivacyAdapter(VigoPrivacyTask task) {
        this.task = task;
        // The two constraints differ by key, one for process and one for region.
        constrains.add(new Constraint("process", "mainProcess"));
        constrains.add(new Constraint("region", "i18n"));
    }

    @Override
    public String getName() {
        return "VigoPrivacyTask";
    }

    @Override
    public String getStage() {
        return "settingEndOrError";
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
        // The same instance is returned on each call, so edits are shared.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
