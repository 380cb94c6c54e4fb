/*
 * Click listener tied to one holder and the contact it showed at bind time; onClick goes through
 * SelectFriendClickLancet, which calls handleClick back to reach the holder's onItemClick.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.view.View;

import com.ss.android.ugc.live.contacts.model.SelectableContact;

final class SelectFriendClickListener implements View.OnClickListener {
    private final SelectFriendViewHolder holder;
    private final SelectableContact friend;

    SelectFriendClickListener(SelectFriendViewHolder holder, SelectableContact friend) {
        this.holder = holder;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        SelectFriendClickLancet.onClickView(this, view);
    }

    public void handleClick(View view) {
        holder.onItemClick(friend, view);
    }
}
