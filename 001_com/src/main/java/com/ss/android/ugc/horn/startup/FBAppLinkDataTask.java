/*
 * Adapts a DeepLinkTask from the app deeplink initialization package to the startup Task
 * interface, at stage "appCreateBegin" on the "background" track, with one main-process
 * constraint. Its run-after set is not empty, and run forwards to the wrapped task's action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import java.util.HashSet;
import java.util.Set;

class FBAppLinkDataTask implements Task {

    private final com.ss.android.ugc.live.app.initialization.deeplink.DeepLinkTask task;
    private final Set<Constraint> constrains = new HashSet<>();
    private final Set<String> runAfter = new HashSet<>();

    public FBAppLinkDataTask() {
        this(null);
    }
    public FBAppLinkDataTask(com.ss.android.ugc.live.app.initialization.deeplink.DeepLinkTask task) {
        this.task = task;

        constrains.add(new Constraint("process", "mainProcess"));

        // Puts "SignificantEndAnchor" in the set that getRunAfter returns; it is the set's only
        // entry.
        runAfter.add("SignificantEndAnchor");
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
        return "FBAppLinkDataTask";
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
        return "appCreateBegin";
    }

    @Override
    public String getTrack() {
        return "background";
    }
    @Override
    public void run(Event tasks) {
        task.action();
    }
}
