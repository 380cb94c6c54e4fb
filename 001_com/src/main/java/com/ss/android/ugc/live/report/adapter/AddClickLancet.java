package com.ss.android.ugc.live.report.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AddClickLancet {
	// Runs the click, then reports it to the click logger
	public static void handleClick(final AddClickListener listener, View v) {
		// The handler runs first; if it throws, the click is never logged.
		listener.performClick(v);
		ActionLogger.onViewClick(v, false);
	}
}
