/*
 * Wraps a DeepLinkUploadTask as a startup Task for the appCreateBegin stage on the immediate
 * track, with constraints process mainProcess and app hotsoon; run forwards to the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.DeepLinkUploadTask;

import java.util.HashSet;
import java.util.Set;

class DeepLinkUploadHornTask implements Task {
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();
    private final DeepLinkUploadTask task;
    public DeepLinkUploadHornTask() { this(null); }
    public DeepLinkUploadHornTask(DeepLinkUploadTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
        // Uses the app identifier, so Constraint.match compares it against app constraints only; a
        // process or region constraint never matches it.
        constrains.add(new Constraint("app", "hotsoon"));
    }
    @Override public String getName() { return "DeepLinkUploadTask";}
    @Override public String getStage() { return "appCreateBegin";}
    @Override public String getTrack() { return "immediate";}
    @Override public String getDeadlineStage() { return null;}
    @Override public Set<Constraint> getConstrains() { return constrains; }
    @Override public Set<String> getRunAfter() { return runAfter; }
    /**
     * Declares no event filter: hasFilter is false and filter rejects every event.
     */
    @Override public boolean filter(Event event) { return false; }
    @Override public boolean hasFilter() { return false; }
    @Override public void run(Event event) { task.action(); }
}
