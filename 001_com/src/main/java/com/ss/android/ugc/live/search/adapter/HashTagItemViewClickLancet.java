/*
 * Calls a hashtag result holder's own handleClick, then logs that click through ActionLogger once
 * handling returns.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class HashTagItemViewClickLancet {
	public static void onClickView(SearchResultHashTagItemViewHolder holder, View view) {
		holder.handleClick(view);
		ActionLogger.onViewClick(view, false);
	}
}
