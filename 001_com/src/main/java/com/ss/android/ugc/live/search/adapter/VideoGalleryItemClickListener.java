/*
 * Captures the adapter, the full media list and the tapped media at bind time. A click goes
 * through VideoGalleryClickLancet to handleClick, which asks the adapter to open the detail page
 * for that media within the list.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;

import java.util.List;

final class VideoGalleryItemClickListener implements View.OnClickListener {
	private final SearchVideoGalleryViewHolder.VideoGalleryAdapter holder;
	/**
	 * Raw List holding the adapter's full list, not just the eight shown items.
	 */
	private final List videos;
	private final Media media;

	VideoGalleryItemClickListener(final SearchVideoGalleryViewHolder.VideoGalleryAdapter holder, final List videos, final Media media) {
		this.holder = holder;
		this.videos = videos;
		this.media = media;
	}

	public void handleClick(View p0) {

		this.holder.onVideoClick(this.videos, this.media, p0);
	}

	@Override
	public void onClick(View p0) {
		VideoGalleryClickLancet.onClickView(this, p0);
	}
}
