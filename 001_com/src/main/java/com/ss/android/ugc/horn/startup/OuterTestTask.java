/*
 * Wraps an AnyActivityTask as an immediate-track Task at the anyActivity stage, restricted to the
 * main process, with no deadline stage and no runAfter names. Unlike LiveConfigTask, which uses
 * the same stage, it has no filter; run hands the event on to the wrapped object.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;
import com.ss.android.ugc.live.app.initialization.tasks.AnyActivityTask;

import java.util.HashSet;
import java.util.Set;

class OuterTestTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	private final AnyActivityTask task;

	public OuterTestTask() {
		this(null);
	}

	public OuterTestTask(AnyActivityTask task) {
		this.task = task;

		constraints.add(new Constraint("process", "mainProcess"));
	}

	@Override
	public String getName() {
		return "OuterTestTask";
	}

	@Override
	public String getTrack() {
		return "immediate";
	}

	@Override
	public String getStage() {
		return "anyActivity";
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
		// The cast throws ClassCastException unless the event is a WeakActivityContext, and aciton
		// is the wrapped class's own method name.
		task.aciton((WeakActivityContext) event);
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
