/*
 * Click listener whose onClick is routed through LinkCrossRoomSecondClickLancet, which calls back
 * onClickTwin for the widget's second cross-room handler and then logs the click.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

final class LinkCrossRoomSecondClickListener implements View.OnClickListener {
    private final LinkCrossRoomWidget widget;

    LinkCrossRoomSecondClickListener(LinkCrossRoomWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        LinkCrossRoomSecondClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    /**
     * Called from the lancet; a direct call runs onCrossRoomSecondClick without any click logging.
     */
    public void onClickTwin(View v) {
        widget.onCrossRoomSecondClick(v);
    }
}
