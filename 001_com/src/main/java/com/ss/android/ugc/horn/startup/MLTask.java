/*
 * Presents a BitrateModelTask as a Task on the immediate track at the feedEnd stage, limited to
 * the main process and the i18n region. It has no deadline stage, no runAfter names and no filter,
 * and run passes control straight to the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.BitrateModelTask;

import java.util.HashSet;
import java.util.Set;

class MLTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	private final BitrateModelTask task;

	public MLTask() {
		this(null);
	}

	public MLTask(BitrateModelTask task) {
		this.task = task;

		constraints.add(new Constraint("process", "mainProcess"));
		// getConstrains hands out this same mutable set, so a caller that edits it changes this
		// instance's constraints.
		constraints.add(new Constraint("region", "i18n"));
	}

	@Override
	public String getName() {
		return "MLTask";
	}

	@Override
	public String getTrack() {
		return "immediate";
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
		return runAfter;
	}

	@Override
	public void run(Event event) {
		// The event argument is never read here.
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
