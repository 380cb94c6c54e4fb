/*
 * Calls the video result holder's handleClick first, then logs the clicked view through
 * ActionLogger with false.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoViewHolderClickLancet {
	public static void onClickView(SearchResultVideoViewHolder searchResultVideoViewHolder, View view) {
		searchResultVideoViewHolder.handleClick(view);
		ActionLogger.onViewClick(view, false);
	}
}
