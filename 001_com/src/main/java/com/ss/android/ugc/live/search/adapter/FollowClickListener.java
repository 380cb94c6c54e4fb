/*
 * Forwards every click on its view to FollowViewHolder.handleClick, routed through
 * FollowClickLancet so ActionLogger also receives the view.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
	private final FollowViewHolder holder;

	FollowClickListener(final FollowViewHolder holder) {
		this.holder = holder;
	}

	public void handleClick(View p0) {
		this.holder.handleClick(p0);
	}

	@Override
	public void onClick(View p0) {
		FollowClickLancet.onClickView(this, p0);
	}
}
