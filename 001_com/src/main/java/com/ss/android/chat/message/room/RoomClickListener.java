/*
 * Click listener for one room card: onClick goes through ViewClickLancet, which calls handleClick
 * and logs the click, and handleClick asks the content holder to open the room captured at bind
 * time.
 */
package com.ss.android.chat.message.room;

import android.view.View;

import com.ss.android.ugc.core.model.user.Room;

final class RoomClickListener implements View.OnClickListener {
    private final RoomContentViewHolder holder;
    private final Room room;

    RoomClickListener(RoomContentViewHolder holder, Room room) {
        this.holder = holder;
        this.room = room;
    }

    public void handleClick(View view) {
        this.holder.openRoom(this.room, view);
    }

    @Override
    public void onClick(View view) {
        ViewClickLancet.clickView(this, view);
    }
}
