package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.DebugInitTask;

import java.util.HashSet;
import java.util.Set;

/**
 * Exposes a DebugInitTask as an immediate-track Task at the appCreateEnd stage, with no deadline
 * stage, an empty runAfter set and no filter. run ignores the event and calls the wrapped action.
 */
class PerformanceDebugToolTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	private final DebugInitTask task;

	public PerformanceDebugToolTask() {
		this(null);
	}

	public PerformanceDebugToolTask(DebugInitTask task) {
		this.task = task;

		constraints.add(new Constraint("process", "mainProcess"));
		// The second constraint uses the buildType key with the value debug, alongside the
		// mainProcess entry under the process key.
		constraints.add(new Constraint("buildType", "debug"));
	}

	@Override
	public String getName() {
		return "PerformanceDebugToolTask";
	}

	@Override
	public String getTrack() {
		return "immediate";
	}

	@Override
	public String getStage() {
		return "appCreateEnd";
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
		// Requires the non-null task from the one-argument constructor.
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
