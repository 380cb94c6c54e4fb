/*
 * Click listener whose onClick goes through LiveDrawerEntranceClickLancet, which calls back
 * onClickTwin to run the widget's entrance handler and then logs the click.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

final class LiveDrawerEntranceClickListener implements View.OnClickListener {
    private final LiveDrawerEntranceWidget widget;

    LiveDrawerEntranceClickListener(LiveDrawerEntranceWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        LiveDrawerEntranceClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    /**
     * Called from the lancet; calling it directly runs onEntranceClick without any click logging.
     */
    public void onClickTwin(View v) {
        widget.onEntranceClick(v);
    }
}
