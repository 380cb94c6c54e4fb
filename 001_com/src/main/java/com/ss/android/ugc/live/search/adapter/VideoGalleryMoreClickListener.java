/*
 * Installed on the gallery's more cell. A click goes through VideoGalleryMoreClickLancet to
 * handleClick, which calls the adapter's onMoreClick to open the owner's page.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

final class VideoGalleryMoreClickListener implements View.OnClickListener {
	private final SearchVideoGalleryViewHolder.VideoGalleryAdapter holder;

	VideoGalleryMoreClickListener(final SearchVideoGalleryViewHolder.VideoGalleryAdapter holder) {
		this.holder = holder;
	}

	public void handleClick(View p0) {
		this.holder.onMoreClick(p0);
	}

	@Override
	public void onClick(View p0) {
		VideoGalleryMoreClickLancet.onClickView(this, p0);
	}
}
