/*
 * Wraps a MobileOAuthInitTask as a Task on the background track at the feedEnd stage, constrained
 * to the main process, with no deadline stage, no runAfter names and no filter. run passes control
 * straight to the wrapped action without using the event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.MobileOAuthInitTask;

import java.util.HashSet;
import java.util.Set;

class PreFetchMobileTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	/**
	 * Needs to be supplied through the one-argument constructor for run to work.
	 */
	private final MobileOAuthInitTask task;

	public PreFetchMobileTask() {
		this(null);
	}

	public PreFetchMobileTask(MobileOAuthInitTask task) {
		this.task = task;

		constraints.add(new Constraint("process", "mainProcess"));
	}

	@Override
	public String getName() {
		return "PreFetchMobileTask";
	}

	@Override
	public String getTrack() {
		return "background";
	}

	@Override
	public String getStage() {
		return "feedEnd";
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
		// The same mutable, empty set is returned on each call.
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
