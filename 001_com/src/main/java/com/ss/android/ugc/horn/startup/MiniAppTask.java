/*
 * Exposes a MiniAppInitTask as a Task on the immediate track at the appCreateEnd stage, with no
 * deadline stage, no runAfter names and no filter. run ignores the event and calls the wrapped
 * action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.MiniAppInitTask;

import java.util.HashSet;
import java.util.Set;

class MiniAppTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	private final MiniAppInitTask task;

	public MiniAppTask() {
		this(null);
	}

	public MiniAppTask(MiniAppInitTask task) {
		this.task = task;

		// Both values of the process key, mainProcess and otherProcess, are recorded, so the set
		// holds two entries under one key.
		constraints.add(new Constraint("process", "mainProcess"));
		constraints.add(new Constraint("process", "otherProcess"));
	}

	@Override
	public String getName() {
		return "MiniAppTask";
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
		// Throws NullPointerException on an instance made with the no-argument constructor,
		// because task is then null.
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
