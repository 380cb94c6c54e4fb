/*
 * Passes each click to the holder's onCardClick with two views, the one given at construction and
 * the one clicked. The call goes through CircleItemClickLancet, so the click is logged afterwards.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

final class CircleItemClickListener implements View.OnClickListener {
	private final SearchResultCircleItemViewHolder holder;

	private final View view;

	CircleItemClickListener(SearchResultCircleItemViewHolder holder, View view) {
		this.holder = holder;
		this.view = view;
	}

	public void handleClick(View view1) {
		holder.onCardClick(this.view, view1);
	}

	@Override
	public void onClick(View view1) {
		CircleItemClickLancet.onClickView(this, view1);
	}
}
