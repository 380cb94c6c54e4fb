/*
 * Adapts a SymphonyInfoTask into the task "SymphonyAdParamsUpdateTask" at stage "appCreateEnd" on
 * track "background". It carries two constraints: process "mainProcess" and region "i18n". The
 * event given to run is not used; only the wrapped action is called. No filter, run-after names or
 * deadline stage are declared.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.SymphonyInfoTask;

import java.util.HashSet;
import java.util.Set;

class SymphonyAdParamsUpdateAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final SymphonyInfoTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public SymphonyAdParamsUpdateAdapter() {
        this(null);
    }

    public SymphonyAdParamsUpdateAdapter(SymphonyInfoTask task) {
        this.task = task;
        // The two constraints have different keys, process and region.
        constrains.add(new Constraint("process", "mainProcess"));
        constrains.add(new Constraint("region", "i18n"));
    }

    @Override
    public String getName() {
        return "SymphonyAdParamsUpdateTask";
    }

    @Override
    public String getStage() {
        return "appCreateEnd";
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
        // Returns the same set instance every time, not a copy.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
