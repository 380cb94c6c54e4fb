/*
 * Click listener that routes a tap through AdClickLancet, which calls handleClick, and so the
 * holder's handleAdClick, before logging the click.
 */
package com.ss.android.ugc.live.ad.feed;

import android.view.View;

final class FeedAdClickListener implements View.OnClickListener {
    private final FeedAdViewHolder viewHolder;

    FeedAdClickListener(FeedAdViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    
    public void onClick(View v) {
        AdClickLancet.onClickView(this, v);
    }

    public void handleClick(View view) {
        viewHolder.handleAdClick(view);
    }
}
