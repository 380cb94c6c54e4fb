/*
 * Click listener for a private video cover. onClick hands off to ViewClickLancet, which calls back
 * into handleOnClick and then logs the click.
 */
package com.ss.android.ugc.live.profile.feed.privatefeed.adapter;

import android.view.View;

final class PrivateVideoClickListener implements View.OnClickListener {
    private final PrivateVideoViewHolder viewHolder;

    PrivateVideoClickListener(PrivateVideoViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void handleOnClick(View v) {
        viewHolder.handleClick(v);
    }

    @Override
    public void onClick(View v) {
        // Routes through ViewClickLancet rather than calling the holder directly, so each click is
        // both handled and logged.
        ViewClickLancet.onClickView(this, v);
    }
}
