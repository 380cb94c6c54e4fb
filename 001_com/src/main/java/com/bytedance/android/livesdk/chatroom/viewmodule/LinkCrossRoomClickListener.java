/*
 * Click listener whose onClick passes through LinkCrossRoomClickLancet, which calls back
 * onClickTwin to run the widget's cross-room handling and then logs the click.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

final class LinkCrossRoomClickListener implements View.OnClickListener {
    private final LinkCrossRoomWidget widget;

    LinkCrossRoomClickListener(LinkCrossRoomWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        LinkCrossRoomClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    /**
     * Called from the lancet; calling it directly runs the widget handler without click logging.
     */
    public void onClickTwin(View v) {
        widget.onCrossRoomClick(v);
    }
}
