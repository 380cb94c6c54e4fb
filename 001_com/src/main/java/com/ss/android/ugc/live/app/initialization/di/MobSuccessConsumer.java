/*
 * Adapts a MobJsonCallback into an RxJava value consumer that forwards each emitted response to
 * callback.onSuccess.
 */
package com.ss.android.ugc.live.app.initialization.di;

import com.ss.android.ugc.live.mob.monitor.MobMonitor;

import io.reactivex.functions.Consumer;

final class MobSuccessConsumer implements Consumer {
	private final MobMonitor.MobJsonCallback callback;

	private MobSuccessConsumer(MobMonitor.MobJsonCallback callback) {
		this.callback = callback;
	}

	static Consumer create(MobMonitor.MobJsonCallback callback) {
		return new MobSuccessConsumer(callback);
	}

	@Override
	public void accept(Object o) {
		// The cast holds because MobApi.getMobJson emits String values.
		callback.onSuccess((String) o);
	}
}
