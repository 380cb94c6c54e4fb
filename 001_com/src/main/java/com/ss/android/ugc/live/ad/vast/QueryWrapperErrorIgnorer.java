/*
 * Shared no-op error consumer for the onQueryWrapperStart reporting task; errors thrown while
 * building or sending the event are dropped.
 */
package com.ss.android.ugc.live.ad.vast;

import io.reactivex.functions.Consumer;

final class QueryWrapperErrorIgnorer implements Consumer<Throwable> {

	static final Consumer<Throwable> instance = new QueryWrapperErrorIgnorer();
	
	private QueryWrapperErrorIgnorer() {

	}
	
	@Override
	public void accept(Throwable throwable) throws Exception {
		
	}
}
