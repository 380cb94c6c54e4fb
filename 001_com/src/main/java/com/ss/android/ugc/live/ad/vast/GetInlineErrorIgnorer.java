/*
 * Shared do-nothing error handler for the onGetInline reporting task in VastMonitorImpl, so a
 * failed report is dropped.
 */
package com.ss.android.ugc.live.ad.vast;

import io.reactivex.functions.Consumer;

final class GetInlineErrorIgnorer implements Consumer<Throwable> {
	static final Consumer<Throwable> instance = new GetInlineErrorIgnorer();

	private GetInlineErrorIgnorer() {

	}

	@Override
	public void accept(Throwable throwable) throws Exception {

	}
}
