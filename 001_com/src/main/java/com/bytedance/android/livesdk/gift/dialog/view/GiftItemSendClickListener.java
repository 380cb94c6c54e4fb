/*
 * Send-button click listener for a gift cell. onClick passes through GiftItemSendClickLancet,
 * which calls handleClick, which reaches the holder's onSendViewClick.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.view.View;

final class GiftItemSendClickListener implements View.OnClickListener {

    private final GiftViewHolder holder;

    GiftItemSendClickListener(GiftViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        GiftItemSendClickLancet.onClickView(this, v);
    }

    public void handleClick(View v) {
        // Runs before ActionLogger records the click.
        holder.onSendViewClick(v);
    }
}
