/*
 * Adapts a SignificantEndAnchorTask into the task "SignificantEndAnchor" at stage "appCreateBegin"
 * on track "immediate". The constructor adds no constraints, so both sets stay empty. run drops
 * its event and calls the wrapped action, and there is no filter or deadline stage.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.SignificantEndAnchorTask;

import java.util.HashSet;
import java.util.Set;

class SignificantEndAnchorAdapter implements Task {
    /**
     * Each run call invokes this object's action once.
     */
    private final SignificantEndAnchorTask task;
    /**
     * The constructor adds nothing, so this set is empty.
     */
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public SignificantEndAnchorAdapter() {
        this(null);
    }

    public SignificantEndAnchorAdapter(SignificantEndAnchorTask task) {
        this.task = task;
    }

    @Override
    public String getName() {
        return "SignificantEndAnchor";
    }

    @Override
    public String getStage() {
        return "appCreateBegin";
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
        // Returns the field itself, not a copy.
        return constrains;
    }

    @Override
    public String getDeadlineStage() {
        return null;
    }
}
