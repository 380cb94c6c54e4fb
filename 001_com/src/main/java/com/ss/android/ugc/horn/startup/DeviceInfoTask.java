/*
 * Presents the app's initialization DeviceInfoTask as a startup Task with stage "bootFinish",
 * track "background" and a single main-process constraint. The scheduling getters return constants
 * or the sets built in the constructor, and run only calls action on the wrapped object.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import java.util.HashSet;
import java.util.Set;

class DeviceInfoTask implements Task {

    private final com.ss.android.ugc.live.app.initialization.tasks.DeviceInfoTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public DeviceInfoTask() {
        this(null);
    }
    public DeviceInfoTask(com.ss.android.ugc.live.app.initialization.tasks.DeviceInfoTask task) {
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

    @Override
    public String getName() {
        return "DeviceInfoTask";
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
        return "bootFinish";
    }

    @Override
    public String getTrack() {
        return "background";
    }
    /**
     * Calls action on the task given to the constructor; the Event passed in is unused.
     */
    @Override
    public void run(Event tasks) {
        task.action();
    }
}
