/*
 * Shared no-op error consumer for the onParseEnd reporting task, so its failures are swallowed
 * rather than passed to RxJava's default error handling.
 */
package com.ss.android.ugc.live.ad.vast;

import io.reactivex.functions.Consumer;

final class ParseEndErrorIgnorer implements Consumer<Throwable> {

	static final Consumer<Throwable> instance = new ParseEndErrorIgnorer();

	private ParseEndErrorIgnorer() {

	}

	@Override
	public void accept(Throwable throwable) throws Exception {

	}
}
