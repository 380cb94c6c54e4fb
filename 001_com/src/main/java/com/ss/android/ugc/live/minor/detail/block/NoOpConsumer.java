/*
 * A single RxJava consumer that ignores every value it receives. The private constructor keeps
 * NO_OP as the only instance.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {

	static final Consumer<Object> NO_OP = new NoOpConsumer();

	@Override
	public void accept(final Object event) {

	}

	private NoOpConsumer() {

	}
}
