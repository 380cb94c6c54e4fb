/*
 * Click listener for a SearchCircleViewHolder whose onClick goes through CircleClickLancet, which
 * calls handleClick and so the holder's onCircleClick.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

final class CircleClickListener implements View.OnClickListener {
	private final SearchCircleViewHolder holder;

	CircleClickListener(final SearchCircleViewHolder holder) {
		this.holder = holder;
	}

	public void handleClick(View p0) {
		this.holder.onCircleClick(p0);
	}

	@Override
	public void onClick(View p0) {
		CircleClickLancet.onClickView(this, p0);
	}
}
