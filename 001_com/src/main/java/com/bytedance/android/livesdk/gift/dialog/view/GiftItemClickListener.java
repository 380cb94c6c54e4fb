/*
 * Root-view click listener for a gift cell. onClick routes through GiftItemClickLancet, which
 * calls back handleClick, which forwards to the holder's onRootClick.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.view.View;

final class GiftItemClickListener implements View.OnClickListener {

    private final GiftViewHolder holder;

    GiftItemClickListener(GiftViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        GiftItemClickLancet.onClickView(this, v);
    }

    public void handleClick(View v) {
        // Reached only through GiftItemClickLancet, so the handler runs before the click is
        // logged.
        holder.onRootClick(v);
    }
}
