/*
 * Binds one Room to a view click: onClick goes through RoomOnClickLancet, which calls
 * dispatchOnClick to pass the stored room and the view to the handler, then logs the click with
 * ActionLogger.
 */
package com.bytedance.android.livesdk;

import android.view.View;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

final class LiveRoomClickListener implements View.OnClickListener {

    private final LiveRoomClickHandler handler;
    private final Room room;

    LiveRoomClickListener(LiveRoomClickHandler handler, Room room) {
        this.handler = handler;
        this.room = room;
    }

    public void dispatchOnClick(View view) {
        handler.handleClick(this.room, view);
    }


    @Override public void onClick(View view) {
        RoomOnClickLancet.onClickView(this, view);
    }
}
