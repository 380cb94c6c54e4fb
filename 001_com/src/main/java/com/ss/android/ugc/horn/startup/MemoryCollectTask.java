/*
 * Adapts a MemoryReportTask to Task on the background track at the bootFinish stage, with one
 * mainProcess constraint, no deadline stage and an empty runAfter set. run ignores its event and
 * calls the wrapped action; no filter is offered.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.report.diskreport.MemoryReportTask;

import java.util.HashSet;
import java.util.Set;

class MemoryCollectTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	/**
	 * This field stays null when the no-argument constructor is used, and run then cannot
	 * complete.
	 */
	private final MemoryReportTask task;

	public MemoryCollectTask() {
		this(null);
	}

	public MemoryCollectTask(MemoryReportTask task) {
		this.task = task;

		constraints.add(new Constraint("process", "mainProcess"));
	}

	@Override
	public String getName() {
		return "MemoryCollectTask";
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
		task.action();
	}

	@Override
	public boolean hasFilter() {
		return false;
	}

	@Override
	public boolean filter(Event event) {
		// A constant result: the event is never examined.
		return false;
	}
}
