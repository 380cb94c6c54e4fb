/*
 * Adapts a PrivacyPolicyReceiverTask to an immediate-track Task at the appCreateBegin stage, with
 * no deadline stage, an empty runAfter set and no filter. run ignores the event and calls the
 * wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.PrivacyPolicyReceiverTask;

import java.util.HashSet;
import java.util.Set;

class OtherProcessWaitPrivacyTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	private final PrivacyPolicyReceiverTask task;

	public OtherProcessWaitPrivacyTask() {
		this(null);
	}

	public OtherProcessWaitPrivacyTask(PrivacyPolicyReceiverTask task) {
		this.task = task;

		// The only constraint uses the otherProcess value, where most wrappers in this package use
		// mainProcess.
		constraints.add(new Constraint("process", "otherProcess"));
	}

	@Override
	public String getName() {
		return "OtherProcessWaitPrivacyTask";
	}

	@Override
	public String getTrack() {
		return "immediate";
	}

	@Override
	public String getStage() {
		return "appCreateBegin";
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
		// Throws NullPointerException if the instance was built with the no-argument constructor.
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
