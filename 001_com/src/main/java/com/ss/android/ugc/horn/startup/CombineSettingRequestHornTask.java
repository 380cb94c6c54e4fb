/*
 * Wraps a SettingCombineTask as a startup Task for the uiShown stage on the immediate track,
 * restricted to the main process. Every getter returns a constant or a field set up in the
 * constructor, and run forwards straight to the wrapped task's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.SettingCombineTask;

import java.util.HashSet;
import java.util.Set;

class CombineSettingRequestHornTask implements Task {
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();
    private final SettingCombineTask task;
    public CombineSettingRequestHornTask() { this(null); }
    public CombineSettingRequestHornTask(SettingCombineTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
    }
    @Override public String getName() { return "CombineSettingRequestTask";}
    @Override public String getStage() { return "uiShown";}
    @Override public String getTrack() { return "immediate";}
    /**
     * Null here means no deadline stage is declared for this task.
     */
    @Override public String getDeadlineStage() { return null;}
    @Override public Set<Constraint> getConstrains() { return constrains; }
    @Override public Set<String> getRunAfter() { return runAfter; }
    /**
     * With hasFilter false, no event filtering is declared, and filter itself rejects every event.
     */
    @Override public boolean filter(Event event) { return false; }
    @Override public boolean hasFilter() { return false; }
    @Override public void run(Event event) { task.action(); }
}
