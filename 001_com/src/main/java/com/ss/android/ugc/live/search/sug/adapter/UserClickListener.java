/*
 * Captures the holder, suggestion item and adapter position when the listener is built. A click
 * goes through UserClickDispatcher into the holder's onUserItemClick with those values, and the
 * click is then logged.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.view.View;

import com.ss.android.ugc.live.search.sug.model.item.SugItem;

final class UserClickListener implements View.OnClickListener {
    private final SugUserViewHolder holder;
    private final SugItem item;
    private final int position;

    UserClickListener(SugUserViewHolder holder, SugItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    public void dispatchClick(View v) {
        holder.onUserItemClick(item, position, v);
    }

    @Override
    public void onClick(View v) {
        UserClickDispatcher.onClickView(this, v);
    }
}
