/*
 * Runs a circle item listener's click handling first, then reports the same clicked view to
 * ActionLogger with false.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CircleItemClickLancet {
	public static void onClickView(CircleItemClickListener circleItemClickListener, View view) {
		circleItemClickListener.handleClick(view);
		ActionLogger.onViewClick(view, false);
	}
}
