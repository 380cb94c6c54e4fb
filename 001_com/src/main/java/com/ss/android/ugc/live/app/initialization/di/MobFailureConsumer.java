/*
 * Adapts a MobJsonCallback into an RxJava error consumer, so a failed getMobJson request reaches
 * callback.onFailed.
 */
package com.ss.android.ugc.live.app.initialization.di;

import com.ss.android.ugc.live.mob.monitor.MobMonitor;

import io.reactivex.functions.Consumer;

final class MobFailureConsumer implements Consumer {
	private final MobMonitor.MobJsonCallback callback;

	private MobFailureConsumer(MobMonitor.MobJsonCallback callback) {
		this.callback = callback;
	}

	static Consumer create(MobMonitor.MobJsonCallback callback) {
		return new MobFailureConsumer(callback);
	}

	@Override
	public void accept(Object o) {
		// The cast holds because MobMonitorModule installs this consumer only as the error
		// handler, which receives a Throwable.
		callback.onFailed((Throwable) o);
	}
}
