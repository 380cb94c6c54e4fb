/*
 * Lets a user row listener handle the click first, then reports the same view click to
 * ActionLogger.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class UserShowItemClickLancet {
	public static void onClickView(UserShowItemClickListener listener, View view) {
		listener.handleClick(view);
		ActionLogger.onViewClick(view, false);
	}
}
