/*
 * Ties one feed item to a click. onClick goes through ErrorQueryClickLancet, which calls
 * handleClick, which asks the word-correction view holder to search the error query for that item.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.model.feed.FeedItem;

final class ErrorQueryClickListener implements View.OnClickListener {
	private final SearchResultWordCorrectViewHolder viewHolder;
	/**
	 * Captured at bind time so the click event carries this item's request and search ids.
	 */
	private final FeedItem item;

	ErrorQueryClickListener(final SearchResultWordCorrectViewHolder viewHolder, final FeedItem item) {
		this.viewHolder = viewHolder;
		this.item = item;
	}

	public void handleClick(View p0) {
		this.viewHolder.onErrorQueryClick(this.item, p0);
	}

	@Override
	public void onClick(View p0) {
		ErrorQueryClickLancet.onClickView(this, p0);
	}
}
