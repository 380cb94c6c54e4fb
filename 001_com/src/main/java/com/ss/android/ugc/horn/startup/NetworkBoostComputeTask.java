/*
 * Wraps a PluginInitTask2 as a background-track Task at the appCreateBegin stage, constrained to
 * both the mainProcess and the otherProcess values of the process key. It also names
 * SignificantEndAnchor in runAfter. There is no deadline stage and no filter, and run invokes the
 * wrapped action.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.live.app.initialization.tasks.PluginInitTask2;

import java.util.HashSet;
import java.util.Set;

class NetworkBoostComputeTask implements Task {

	private final Set<Constraint> constraints = new HashSet<>();
	private final Set<String> runAfter = new HashSet<>();

	private final PluginInitTask2 task;

	public NetworkBoostComputeTask() {
		this(null);
	}

	public NetworkBoostComputeTask(PluginInitTask2 task) {
		this.task = task;

		constraints.add(new Constraint("process", "mainProcess"));
		constraints.add(new Constraint("process", "otherProcess"));
		// SignificantEndAnchor is the single runAfter name; the set is built once here and never
		// changed by this class.
		runAfter.add("SignificantEndAnchor");
	}

	@Override
	public String getName() {
		return "NetworkBoostComputeTask";
	}

	@Override
	public String getTrack() {
		return "background";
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
		// The event goes unused, and a null task from the no-argument constructor makes this call
		// fail.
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
