/*
 * Head-click listener. Each click goes through NotificationSystemViewHolderClickHook, which calls
 * the holder's onHeadClick with the stored user, item and context and then logs the click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.notice.model.NotificationItem;

final class NotificationSystemViewHolderClickListener implements View.OnClickListener {
    private final NotificationSystemViewHolder viewHolder;
    private final IUser user;
    private final NotificationItem item;
    private final Context context;

    /**
     * User, item and context are captured when the listener is built, so a click acts on the
     * values from that bind until a new listener replaces this one.
     */
    NotificationSystemViewHolderClickListener(NotificationSystemViewHolder viewHolder, IUser user, NotificationItem item, Context context) {
        this.viewHolder = viewHolder;
        this.user = user;
        this.item = item;
        this.context = context;
    }

    public void onClickDelegate(View target) {
        viewHolder.onHeadClick(user, item, context, target);
    }

    @Override
    public void onClick(View target) {
        NotificationSystemViewHolderClickHook.onClickView(this, target);
    }
}
