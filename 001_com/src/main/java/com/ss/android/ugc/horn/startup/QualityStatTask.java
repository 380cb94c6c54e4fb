/*
 * Adapts a QualityStatAction to Task on the "rapid-compute" track at stage "appCreateBegin"; it is
 * the only adapter here on that track. Its constructor adds a "process" constraint and one
 * run-after entry, "ABTestInitTask". run ignores the event and calls the delegate's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.report.QualityStatAction;

import java.util.HashSet;
import java.util.Set;

class QualityStatTask implements Task {

    private final QualityStatAction task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public QualityStatTask() {
        this(null);
    }

    public QualityStatTask(final QualityStatAction task) {
        this.task = task;
        this.constrains.add(
            new Constraint("process", "mainProcess")
        );
        // Orders this task by name after "ABTestInitTask"; as a literal, the string is not tied to
        // that task's name at compile time.
        this.runAfter.add("ABTestInitTask");
    }

    @Override
    public String getName() {
        return "QualityStatTask";
    }

    @Override
    public String getTrack() {
        return "rapid-compute";
    }

    @Override
    public String getStage() {
        return "appCreateBegin";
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
    public boolean hasFilter() {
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
}
