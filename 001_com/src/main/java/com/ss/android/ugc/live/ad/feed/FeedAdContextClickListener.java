/*
 * Click listener that routes a tap through AdContextClickLancet, which calls handleClick first and
 * then logs the click.
 */
package com.ss.android.ugc.live.ad.feed;

import android.content.Context;
import android.view.View;

final class FeedAdContextClickListener implements View.OnClickListener {
    private final FeedAdViewHolder viewHolder;
    private final Context context;

    FeedAdContextClickListener(FeedAdViewHolder viewHolder, Context context) {
        this.viewHolder = viewHolder;
        this.context = context;
    }

    @Override
    
    public void onClick(View v) {
        AdContextClickLancet.onClickView(this, v);
    }

    public void handleClick(View view) {
        // Passes the Context captured at construction, not one taken from the clicked view,
        // together with that view.
        viewHolder.handleContextClick(context, view);
    }
}
