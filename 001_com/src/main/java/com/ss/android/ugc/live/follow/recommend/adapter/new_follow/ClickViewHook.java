/*
 * Wraps a HistoryViewHolder.ClickListener click: it runs the listener's own click method on the
 * view, then reports the click to ActionLogger.
 */
package com.ss.android.ugc.live.follow.recommend.adapter.new_follow;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickViewHook {
	public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(HistoryViewHolder.ClickListener listener,
																						 View view) {
		listener.HistoryViewHolder$bind$3__onClick$___twin___(view);
		ActionLogger.onViewClick(view, false);
	}
}
