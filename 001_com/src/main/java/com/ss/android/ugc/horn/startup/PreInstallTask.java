/*
 * Presents a ReportSystemChannelTask as a background-track Task at the bootFinish stage, with one
 * mainProcess constraint and a null deadline stage. runAfter stays empty and hasFilter reports
 * false, and run calls the wrapped action and ignores its event.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.ReportSystemChannelTask;

import java.util.HashSet;
import java.util.Set;

class PreInstallTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	/**
	 * Null if the no-argument constructor was used.
	 */
	private final ReportSystemChannelTask task;

	public PreInstallTask() {
		this(null);
	}

	public PreInstallTask(ReportSystemChannelTask task) {
		this.task = task;

		constraints.add(new Constraint("process", "mainProcess"));
	}

	@Override
	public String getName() {
		return "PreInstallTask";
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
		// The event argument is unused here.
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
