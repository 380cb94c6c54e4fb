/*
 * Lets a recommended word listener handle the click, then logs the clicked view through
 * ActionLogger afterwards.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RecWordClickLancet {
	public static void onClickView(RecWordClickListener recWordClickListener, View view) {
		recWordClickListener.handleClick(view);
		ActionLogger.onViewClick(view, false);
	}
}
