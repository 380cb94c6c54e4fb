/*
 * Shared do-nothing error handler for the onParseStart reporting task, so a failure there never
 * reaches the caller.
 */
package com.ss.android.ugc.live.ad.vast;

import io.reactivex.functions.Consumer;

final class ParseStartErrorIgnorer implements Consumer<Throwable> {
	static final Consumer<Throwable> instance = new ParseStartErrorIgnorer();

	private ParseStartErrorIgnorer() {

	}

	@Override
	public void accept(Throwable throwable) throws Exception {

	}
}
