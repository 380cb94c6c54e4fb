/*
 * Click listener for NotificationRelationViewHolder. Each click goes through
 * NotificationRelationViewHolderClickHook, which calls the holder's onRootClick and then logs the
 * click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

final class NotificationRelationViewHolderClickListener implements View.OnClickListener {
    private final NotificationRelationViewHolder viewHolder;

    NotificationRelationViewHolderClickListener(NotificationRelationViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void onClickDelegate(View target) {
        viewHolder.onRootClick(target);
    }

    @Override
    public void onClick(View target) {
        NotificationRelationViewHolderClickHook.onClickView(this, target);
    }
}
