/*
 * Wraps an OpenUrlServiceTask as a Task on the background track at the bootFinish stage, limited
 * to the main process. It has no deadline stage, no runAfter names and no filter. run discards the
 * event and calls the wrapped object's aciton method.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.OpenUrlServiceTask;

import java.util.HashSet;
import java.util.Set;

class OpenUrlBackTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	/**
	 * Null when the no-argument constructor is used.
	 */
	private final OpenUrlServiceTask task;

	public OpenUrlBackTask() {
		this(null);
	}

	public OpenUrlBackTask(OpenUrlServiceTask task) {
		this.task = task;

		constraints.add(new Constraint("process", "mainProcess"));
	}

	@Override
	public String getName() {
		return "OpenUrlBackTask";
	}

	@Override
	public String getTrack() {
		return "background";
	}

	@Override
	public String getStage() {
		return "bootFinish";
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
		// The method name is spelled as the wrapped class declares it.
		task.aciton();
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
