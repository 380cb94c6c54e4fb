/*
 * Lets a mini app listener handle the click first, then reports the same clicked view to
 * ActionLogger with false.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MiniAppShowClickLancet {
	public static void onClickView(MiniAppShowClickListener miniAppShowClickListener, View view) {
		miniAppShowClickListener.handleClick(view);
		ActionLogger.onViewClick(view, false);
	}
}
