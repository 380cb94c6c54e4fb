/*
 * Adapts a WebViewPoolTask to Task on the immediate track at the bootFinish stage, with one
 * mainProcess constraint, no deadline stage and no runAfter entries. It offers no filter, and run
 * ignores the event and calls the wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.WebViewPoolTask;

import java.util.HashSet;
import java.util.Set;

class PreCreateWebViewTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	/**
	 * Left null by the no-argument constructor, in which case run fails.
	 */
	private final WebViewPoolTask task;

	public PreCreateWebViewTask() {
		this(null);
	}

	public PreCreateWebViewTask(WebViewPoolTask task) {
		this.task = task;

		constraints.add(new Constraint("process", "mainProcess"));
	}

	@Override
	public String getName() {
		return "PreCreateWebViewTask";
	}

	@Override
	public String getTrack() {
		return "immediate";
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
		// Returns false without looking at the event.
		return false;
	}
}
