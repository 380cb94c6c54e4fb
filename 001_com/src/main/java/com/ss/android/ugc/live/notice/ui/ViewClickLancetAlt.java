/*
 * Runs a PushPerOpenClickListenerA click first, then reports the view to ActionLogger.onViewClick
 * with false as its second argument.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancetAlt {
	
	public static void onClickView(PushPerOpenClickListenerA listener, View view) {
		listener.dispatchClick(view);
		ActionLogger.onViewClick(view, false);
	}
}
