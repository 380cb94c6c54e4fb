/*
 * Click listener bound to one PromotionStatusWidget and one room id. Each click goes through
 * PromotionStatusShowLancet, which runs onClickTwin to call showStatus with that fixed room id and
 * the clicked view, and then logs the click with ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

final class PromotionStatusShowClickListener implements android.view.View.OnClickListener {

    private final PromotionStatusWidget widget;
    private final long roomId;

    PromotionStatusShowClickListener(PromotionStatusWidget widget, long roomId) {
        this.widget = widget;
        this.roomId = roomId;
    }

    public void onClickTwin(android.view.View view) {
        widget.showStatus(roomId, view);
    }

    // Routed through the lancet so the click is also reported.
    @Override
    public void onClick(View view) {
        PromotionStatusShowLancet.onClickView(this,view);
    }
}
