/*
 * Holds a feed item so that a click, routed through WordCorrectClickLancet and then handleClick,
 * makes the word-correction view holder start a search for the right query.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.model.feed.FeedItem;

final class RightQueryClickListener implements View.OnClickListener {
	private final SearchResultWordCorrectViewHolder viewHolder;
	private final FeedItem item;

	RightQueryClickListener(final SearchResultWordCorrectViewHolder viewHolder, final FeedItem item) {
		this.viewHolder = viewHolder;
		this.item = item;
	}

	public void handleClick(View p0) {
		this.viewHolder.onRightQueryClick(this.item, p0);
	}

	@Override
	public void onClick(View p0) {
		// WordCorrectClickLancet.onClickView accepts only this listener type.
		WordCorrectClickLancet.onClickView(this, p0);
	}
}
