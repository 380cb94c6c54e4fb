/*
 * Lets a title row holder handle the click through handleClick, then logs that view click with
 * ActionLogger.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class TitleItemClickLancet {
	public static void onClickView(SearchResultItemTitleViewHolder holder, View view) {
        holder.handleClick(view);
		ActionLogger.onViewClick(view, false);
	}
}
