/*
 * An RxJava Consumer that ignores every value it is given. NO_OP is the instance to share.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer {

	static final Consumer NO_OP = new EmptyConsumer();

	private EmptyConsumer() {
	}

	@Override
	public void accept(Object o) {
	}
}
