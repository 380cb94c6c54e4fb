/*
 * Adapts an NpthConfigAction to Task on the background track at the settingEndOrError stage, with
 * no deadline stage, no filter and an empty runAfter set. run ignores its event and calls the
 * wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.report.NpthConfigAction;

import java.util.HashSet;
import java.util.Set;

class NpthConfigTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	private final NpthConfigAction task;

	public NpthConfigTask() {
		this(null);
	}

	public NpthConfigTask(NpthConfigAction task) {
		// Unlike the other wrappers in this package, it adds no constraint, so getConstrains
		// returns an empty set.
		this.task = task;
	}

	@Override
	public String getName() {
		return "NpthConfigTask";
	}

	@Override
	public String getTrack() {
		return "background";
	}

	@Override
	public String getStage() {
		return "settingEndOrError";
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
		// Requires a non-null task from this constructor.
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
