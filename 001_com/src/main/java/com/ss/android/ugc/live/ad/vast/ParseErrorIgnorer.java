/*
 * Shared no-op error consumer for the onParseError reporting task; any exception thrown while
 * reporting is ignored.
 */
package com.ss.android.ugc.live.ad.vast;

import io.reactivex.functions.Consumer;

final class ParseErrorIgnorer implements Consumer<Throwable> {

	static final Consumer<Throwable> instance = new ParseErrorIgnorer();

	private ParseErrorIgnorer() {

	}

	@Override
	public void accept(Throwable throwable) throws Exception {

	}
}
