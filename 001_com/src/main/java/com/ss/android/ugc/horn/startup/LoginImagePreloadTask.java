/*
 * Wraps the app-level LoginImagePreloadTask as a Task on the background track at the settingEnd
 * stage, with no deadline stage and no filter. run ignores the event and calls the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;

import java.util.HashSet;
import java.util.Set;

class LoginImagePreloadTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	/**
	 * Written fully qualified because this adapter has the same simple name as the type it wraps.
	 */
	private final com.ss.android.ugc.live.app.initialization.tasks.LoginImagePreloadTask task;

	public LoginImagePreloadTask() {
		this(null);
	}

	public LoginImagePreloadTask(com.ss.android.ugc.live.app.initialization.tasks.LoginImagePreloadTask task) {
		this.task = task;

		constraints.add(new Constraint("process", "mainProcess"));
		// With the process constraint, this gives two entries under different keys, mainProcess
		// and cn.
		constraints.add(new Constraint("region", "cn"));
	}

	@Override
	public String getName() {
		return "LoginImagePreloadTask";
	}

	@Override
	public String getTrack() {
		return "background";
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
		// Needs an instance built with a non-null task; the no-argument constructor leaves the
		// field null.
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
