package com.ss.android.ugc.live.community.widgets.viewholders;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FeedBaseClickLancet {
	// Runs the click, then reports it to the action logger.
	public static void onClickView(FeedBaseClickListener listener, View view) {
		// A handler that throws leaves the click unlogged, because logging comes second.
		listener.dispatchClick(view);
		ActionLogger.onViewClick(view, false);
	}
}
