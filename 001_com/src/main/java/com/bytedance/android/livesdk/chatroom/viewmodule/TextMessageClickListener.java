/*
 * Click listener for TextMessageWidget. Each click goes through TextMessageLancet, which runs
 * onClickTwin to call the widget's onMessageClick with the view and then logs the click with
 * ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

final class TextMessageClickListener implements android.view.View.OnClickListener {

    private final TextMessageWidget widget;

    TextMessageClickListener(TextMessageWidget widget) {
        this.widget = widget;
    }

    public void onClickTwin(android.view.View view) {
        widget.onMessageClick(view);
    }

    // Routed through the lancet so the click is also reported.
    @Override
    public void onClick(View view) {
        TextMessageLancet.onClickView(this, view);
    }
}
