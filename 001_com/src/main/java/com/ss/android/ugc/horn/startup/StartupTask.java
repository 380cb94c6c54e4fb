/*
 * Declares a startup task's name, stage, track, ordering, constraints, deadline stage, optional
 * event filter and run entry point.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;

import java.util.Set;

interface StartupTask {
    String getName();

    String getStage();

    String getTrack();

    void run(Event event);

    boolean hasFilter();

    boolean filter(Event event);

    Set<String> getRunAfter();

    Set<Constraint> getConstrains();

    String getDeadlineStage();
}
