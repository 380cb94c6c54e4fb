/*
 * Shared stateless Consumer that ignores its input; LarkSsoViewModel uses it to discard
 * settings-stream errors.
 */
package com.ss.android.ugc.live.larksso;

import io.reactivex.functions.Consumer;

final class NoOpSsoConsumer implements Consumer {

	static final Consumer NO_OP = new NoOpSsoConsumer();

	private NoOpSsoConsumer() {
	}

	@Override
	public void accept(Object o) {

	}
}
