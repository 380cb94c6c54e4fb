/*
 * Lets a hashtag item listener handle the click first, then logs that same view click through
 * ActionLogger.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class HashTagItemClickLancet {
	public static void onClickView(HashTagItemClickListener hashTagItemClickListener, View view) {
		hashTagItemClickListener.handleClick(view);
		ActionLogger.onViewClick(view, false);
	}
}
