/*
 * Adapts a SpeedMethodTestTask into the task "SpeedMethodTestTask", which runs late at stage
 * "feedEnd" on track "background". It is constrained by process "mainProcess" and region "i18n".
 * run ignores the event and invokes the wrapped action, and filtering, run-after names and
 * deadline stage stay empty or null.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.SpeedMethodTestTask;

import java.util.HashSet;
import java.util.Set;

class SpeedMethodTestAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final SpeedMethodTestTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public SpeedMethodTestAdapter() {
        this(null);
    }

    public SpeedMethodTestAdapter(SpeedMethodTestTask task) {
        this.task = task;
        // There are two constraints under different keys, process and region.
        constrains.add(new Constraint("process", "mainProcess"));
        constrains.add(new Constraint("region", "i18n"));
    }

    @Override
    public String getName() {
        return "SpeedMethodTestTask";
    }

    @Override
    public String getStage() {
        return "feedEnd";
    }

    @Override
    public String getTrack() {
        return "background";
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
        // The live set is returned, so a caller's edits persist.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
