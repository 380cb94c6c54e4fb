/*
 * Adapts an AppInitBackgroundTask to Task on the background track at the appCreateBegin stage,
 * restricted to the main process. It is one of the few wrappers here whose runAfter set is not
 * empty, and run ignores the event and calls the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.AppInitBackgroundTask;

import java.util.HashSet;
import java.util.Set;

class MiscBackgroundTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	private final AppInitBackgroundTask task;

	public MiscBackgroundTask() {
		this(null);
	}

	public MiscBackgroundTask(AppInitBackgroundTask task) {
		this.task = task;

		constraints.add(new Constraint("process", "mainProcess"));
		// Records the name SignificantEndAnchor as the only runAfter entry; getRunAfter returns
		// this same mutable set.
		runAfter.add("SignificantEndAnchor");
	}

	@Override
	public String getName() {
		return "MiscBackgroundTask";
	}

	@Override
	public String getTrack() {
		return "background";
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
		return constraints;
	}

	@Override
	public Set<String> getRunAfter() {
		return runAfter;
	}

	@Override
	public void run(Event event) {
		// Needs a non-null task, which the no-argument constructor does not provide.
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
}
