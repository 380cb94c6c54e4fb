/*
 * Click listener whose onClick goes through LinkPKMvpClickLancet, which calls back onClickTwin to
 * run the widget's MVP handler and then logs the click.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

final class LinkPKMvpClickListener implements View.OnClickListener {
    private final LinkPKMvpWidget widget;

    LinkPKMvpClickListener(LinkPKMvpWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        LinkPKMvpClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    /**
     * Called from the lancet; calling it directly skips click logging.
     */
    public void onClickTwin(View v) {
        widget.onMvpClick(v);
    }
}
