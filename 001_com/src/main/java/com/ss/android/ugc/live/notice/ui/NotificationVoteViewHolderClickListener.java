/*
 * Vote cell listener. Each click goes through NotificationVoteViewHolderClickHook, which calls
 * handleCellClick with the media captured at construction and then logs the click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;

final class NotificationVoteViewHolderClickListener implements View.OnClickListener {
    private final NotificationVoteViewHolder viewHolder;
    private final Media media;

    NotificationVoteViewHolderClickListener(NotificationVoteViewHolder viewHolder, Media media) {
        this.viewHolder = viewHolder;
        this.media = media;
    }

    public void onClickDelegate(View target) {
        viewHolder.handleCellClick(media, target);
    }

    @Override
    public void onClick(View target) {
        NotificationVoteViewHolderClickHook.onClickView(this, target);
    }
}
