/*
 * Click listener that keeps a RoomPushWidget, a RoomPushMessage and a text from construction. Each
 * click goes through RoomPushLancet, which runs onClickTwin to pass that message, that text and
 * the clicked view to onPushClick, and then logs the click with ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

final class RoomPushClickListener implements android.view.View.OnClickListener {

    private final RoomPushWidget widget;
    private final com.bytedance.android.livesdk.message.model.RoomPushMessage message;
    private final String text;

    RoomPushClickListener(RoomPushWidget widget,
            com.bytedance.android.livesdk.message.model.RoomPushMessage message, String text) {
        this.widget = widget;
        this.message = message;
        this.text = text;
    }

    /**
     * Arguments go in the order message, text, view; calling this directly skips the click report.
     */
    public void onClickTwin(android.view.View view) {
        widget.onPushClick(this.message, this.text, view);
    }

    // Routed through the lancet so the click is also reported.
    @Override
    public void onClick(View view) {
        RoomPushLancet.onClickView(this, view);
    }
}
