/*
 * Wraps an AppStartLanguageTask as a startup Task for the appCreateBegin stage on the background
 * track. It adds two constraints, process mainProcess and region i18n, and run forwards to the
 * wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.AppStartLanguageTask;

import java.util.HashSet;
import java.util.Set;

class ContentLanguageHornTask implements Task {
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();
    private final AppStartLanguageTask task;
    public ContentLanguageHornTask() { this(null); }
    public ContentLanguageHornTask(AppStartLanguageTask task) {
        this.task = task;
        constrains.add(new Constraint("process", "mainProcess"));
        // Region variant i18n. By Constraint.match this matches a region constraint only if the
        // other variant is i18n or "unspecified", so a region cn constraint gives false.
        constrains.add(new Constraint("region", "i18n"));
    }
    @Override public String getName() { return "ContentLanguageTask";}
    @Override public String getStage() { return "appCreateBegin";}
    @Override public String getTrack() { return "background";}
    @Override public String getDeadlineStage() { return null;}
    @Override public Set<Constraint> getConstrains() { return constrains; }
    @Override public Set<String> getRunAfter() { return runAfter; }
    @Override public boolean filter(Event event) { return false; }
    @Override public boolean hasFilter() { return false; }
    @Override public void run(Event event) { task.action(); }
}
