/*
 * Wraps the app-level MinorControlTask as an immediate-track Task at the settingEnd stage, limited
 * to the main process and the cn region. There is no deadline stage, no filter and nothing in
 * runAfter, and run simply calls the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;

import java.util.HashSet;
import java.util.Set;

class MinorControlTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	/**
	 * The fully qualified type is needed because this class uses the same simple name.
	 */
	private final com.ss.android.ugc.live.app.initialization.tasks.MinorControlTask task;

	public MinorControlTask() {
		this(null);
	}

	public MinorControlTask(com.ss.android.ugc.live.app.initialization.tasks.MinorControlTask task) {
		this.task = task;

		constraints.add(new Constraint("process", "mainProcess"));
		constraints.add(new Constraint("region", "cn"));
	}

	@Override
	public String getName() {
		return "MinorControlTask";
	}

	@Override
	public String getTrack() {
		return "immediate";
	}

	@Override
	public String getStage() {
		return "settingEnd";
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
		// The event parameter is unused, and task must have come from the one-argument
		// constructor.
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
