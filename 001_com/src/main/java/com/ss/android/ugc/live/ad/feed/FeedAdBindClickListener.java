/*
 * Click listener that sends a tap to the holder's handleBindClick by way of AdBindClickLancet,
 * which runs that handling first and then logs the click.
 */
package com.ss.android.ugc.live.ad.feed;

import android.view.View;

final class FeedAdBindClickListener implements View.OnClickListener {
    private final FeedAdViewHolder viewHolder;

    FeedAdBindClickListener(FeedAdViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    
    public void onClick(View v) {
        AdBindClickLancet.onClickView(this, v);

    }

    public void handleClick(View view) {
        viewHolder.handleBindClick(view);
    }
}
