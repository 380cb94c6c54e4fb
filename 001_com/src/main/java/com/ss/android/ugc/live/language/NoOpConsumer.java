/*
 * Shared stateless Consumer that ignores every value. LanguageInitializer uses it as its error
 * handler, so stream errors are dropped.
 */
package com.ss.android.ugc.live.language;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

	static final Consumer NO_OP = new NoOpConsumer();

	private NoOpConsumer() {
	}

	@Override
	public void accept(Object o) {

	}
}
