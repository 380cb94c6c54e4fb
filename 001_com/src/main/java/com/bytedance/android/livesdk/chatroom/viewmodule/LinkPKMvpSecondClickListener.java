/*
 * Click listener whose onClick is routed through LinkPKMvpSecondClickLancet, which calls back
 * onClickTwin for the widget's second MVP handler and then logs the click.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

final class LinkPKMvpSecondClickListener implements View.OnClickListener {
    private final LinkPKMvpWidget widget;

    LinkPKMvpSecondClickListener(LinkPKMvpWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        LinkPKMvpSecondClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    /**
     * Called from the lancet; a direct call runs onMvpSecondClick without click logging.
     */
    public void onClickTwin(View v) {
        widget.onMvpSecondClick(v);
    }
}
