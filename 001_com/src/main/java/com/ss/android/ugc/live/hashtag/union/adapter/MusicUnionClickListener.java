/*
 * Click listener bound to one view holder; each click goes through ClickListenerLancet, which
 * calls dispatchClick and then logs the click with ActionLogger.
 */
package com.ss.android.ugc.live.hashtag.union.adapter;

import android.view.View;

final class MusicUnionClickListener implements View.OnClickListener {
    private final MusicUnionFeedViewHolder holder;

    MusicUnionClickListener(MusicUnionFeedViewHolder holder) {
        this.holder = holder;
    }

    public void dispatchClick(View v) {
        holder.onClick(v);
    }

    @Override
    public void onClick(View v) {
        ClickListenerLancet.onClickView(this, v);
    }
}
