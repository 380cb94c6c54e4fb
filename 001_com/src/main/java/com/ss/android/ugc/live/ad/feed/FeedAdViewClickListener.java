/*
 * Click listener that routes a tap through AdViewClickLancet, which calls handleClick, and so the
 * holder's handleViewClick, before it logs the click.
 */
package com.ss.android.ugc.live.ad.feed;

import android.view.View;

final class FeedAdViewClickListener implements View.OnClickListener {
    private final FeedAdViewHolder viewHolder;

    FeedAdViewClickListener(FeedAdViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        AdViewClickLancet.onClickView(this, v);
    }

    public void handleClick(View view) {
        viewHolder.handleViewClick(view);
    }
}
