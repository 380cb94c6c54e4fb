/*
 * Click listener that keeps the notify text, user, time, type and message given at construction.
 * On each click it goes through LiveRoomNotifyLancet, which calls onClickTwin to pass those values
 * and the clicked view to LiveRoomNotifyWidget.handleNotifyClick, and then logs the click with
 * ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.message.model.RoomNotifyMessage;

final class LiveRoomNotifyClickListener implements View.OnClickListener {

    private final LiveRoomNotifyWidget widget;
    private final String text;
    private final User user;
    private final long time;
    private final int type;
    private final RoomNotifyMessage message;

    LiveRoomNotifyClickListener(LiveRoomNotifyWidget widget, String text, User user, long time, int type, RoomNotifyMessage message) {
        this.widget = widget;
        this.text = text;
        this.user = user;
        this.time = time;
        this.type = type;
        this.message = message;
    }

    /**
     * Does the widget work only; calling this directly skips the ActionLogger report.
     */
    public void onClickTwin(View view) {
        widget.handleNotifyClick(this.text, this.user, this.time, this.type, this.message, view);
    }

    // Routed through the lancet so the click is also reported.
    @Override
    public void onClick(View view) {
        LiveRoomNotifyLancet.onClickView(this,view);
    }
}
