/*
 * Presents a DeviceIdInitTask from the app initialization tasks package as a startup Task at stage
 * "appCreateEnd" on the "immediate" track, with one main-process constraint. The getters return
 * fixed values, and run calls the wrapped task's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import java.util.HashSet;
import java.util.Set;

class EnsureAppLogInitTask implements Task {

    private final com.ss.android.ugc.live.app.initialization.tasks.DeviceIdInitTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public EnsureAppLogInitTask() {
        this(null);
    }
    public EnsureAppLogInitTask(com.ss.android.ugc.live.app.initialization.tasks.DeviceIdInitTask task) {
        this.task = task;

        constrains.add(new Constraint("process", "mainProcess"));
    }

    @Override
    public boolean hasFilter() {
        return false;
    }

    @Override
    public boolean filter(Event event) {
        return false;
    }

    /**
     * The reported name is "EnsureAppLogInit", without the Task suffix, so it differs from the
     * class name.
     */
    @Override
    public String getName() {
        return "EnsureAppLogInit";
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
        return "appCreateEnd";
    }

    @Override
    public String getTrack() {
        return "immediate";
    }
    @Override
    public void run(Event tasks) {
        task.action();
    }
}
