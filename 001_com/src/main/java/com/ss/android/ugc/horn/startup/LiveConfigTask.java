/*
 * Adapts a LocaleChangeTask to the Task interface with fixed metadata: the immediate track, the
 * anyActivity stage, no deadline stage and an empty runAfter set. Unlike wrappers that only call
 * an action, it also supplies a filter, which it takes from LocaleChangeTask.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;
import com.ss.android.ugc.live.app.initialization.tasks.LocaleChangeTask;

import java.util.HashSet;
import java.util.Set;

class LiveConfigTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	private final LocaleChangeTask task;

	public LiveConfigTask() {
		this(null);
	}

	public LiveConfigTask(LocaleChangeTask task) {
		this.task = task;

		// The only constraint keeps the task to the mainProcess value of the process key.
		constraints.add(new Constraint("process", "mainProcess"));
	}

	@Override
	public String getName() {
		return "LiveConfigTask";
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
		// run and filter both cast the event to WeakActivityContext, so any other Event type
		// throws ClassCastException; run also needs the non-null task from the one-argument
		// constructor.
		task.action((WeakActivityContext) event);
	}

	@Override
	public boolean hasFilter() {
		return true;
	}

	@Override
	public boolean filter(Event event) {
		// The filter is static, so it gives an answer even on an instance whose wrapped task is
		// null.
		return LocaleChangeTask.filter((WeakActivityContext) event);
	}
}
