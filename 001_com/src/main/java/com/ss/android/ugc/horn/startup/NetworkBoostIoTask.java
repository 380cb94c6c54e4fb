/*
 * Exposes a NativeLibLoadTask as a Task on the background track at the attachBaseContext stage,
 * with one mainProcess constraint, no deadline stage, an empty runAfter set and no filter. run
 * ignores the event and calls the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.NativeLibLoadTask;

import java.util.HashSet;
import java.util.Set;

class NetworkBoostIoTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	/**
	 * The object that does the work; it is null when built through the no-argument constructor.
	 */
	private final NativeLibLoadTask task;

	public NetworkBoostIoTask() {
		this(null);
	}

	public NetworkBoostIoTask(NativeLibLoadTask task) {
		this.task = task;

		// The only constraint, so the constraint set has exactly one entry.
		constraints.add(new Constraint("process", "mainProcess"));
	}

	@Override
	public String getName() {
		return "NetworkBoostIoTask";
	}

	@Override
	public String getTrack() {
		return "background";
	}

	@Override
	public String getStage() {
		return "attachBaseContext";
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
