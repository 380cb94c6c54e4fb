/*
 * Click listener that keeps a TopRankWidget and the TopRankMessage it was built with. Each click
 * goes through TopRankLancet, which runs onClickTwin to pass that message and the clicked view to
 * onRankClick, and then logs the click with ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

final class TopRankClickListener implements android.view.View.OnClickListener {

    private final TopRankWidget widget;
    private final com.bytedance.android.livesdk.message.model.TopRankMessage rank;

    TopRankClickListener(TopRankWidget widget, com.bytedance.android.livesdk.message.model.TopRankMessage rank) {
        this.widget = widget;
        this.rank = rank;
    }

    public void onClickTwin(android.view.View view) {
        this.widget.onRankClick(this.rank, view);
    }

    // Routed through the lancet so the click is also reported.
    @Override
    public void onClick(View view) {
        TopRankLancet.onClickView(this, view);
    }
}
