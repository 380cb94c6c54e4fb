/*
 * Click listener for LuckyBoxWidget. Each click goes through LuckyBoxLancet, which calls
 * onClickTwin to run the widget's onBoxClick with the view and then logs the click with
 * ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

final class LuckyBoxClickListener implements android.view.View.OnClickListener {

    private final LuckyBoxWidget widget;

    LuckyBoxClickListener(LuckyBoxWidget widget) {
        this.widget = widget;
    }

    public void onClickTwin(android.view.View view) {
        widget.onBoxClick(view);
    }

    // Routed through the lancet so the click is also reported.
    @Override
    public void onClick(View view) {
        LuckyBoxLancet.onClickView(this,view);
    }
}
