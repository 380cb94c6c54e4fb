/*
 * Cell click listener that sends each click through NotificationUsefulStickerViewHolderClickHook,
 * which passes the stored media to the holder's handleCellClick and then logs the click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;

final class NotificationUsefulStickerViewHolderClickListener implements View.OnClickListener {
    private final NotificationUsefulStickerViewHolder viewHolder;
    private final Media media;

    /**
     * The media is fixed at construction, so every click reports that same media.
     */
    NotificationUsefulStickerViewHolderClickListener(NotificationUsefulStickerViewHolder viewHolder, Media media) {
        this.viewHolder = viewHolder;
        this.media = media;
    }

    public void onClickDelegate(View target) {
        viewHolder.handleCellClick(media, target);
    }

    @Override
    public void onClick(View target) {
        NotificationUsefulStickerViewHolderClickHook.onClickView(this, target);
    }
}
