/*
 * Combo-button click listener for a gift cell. onClick goes through GiftItemComboClickLancet,
 * which calls handleClick, which forwards to the holder's onComboViewClick.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.view.View;

final class GiftItemComboClickListener implements View.OnClickListener {

    private final GiftViewHolder holder;

    GiftItemComboClickListener(GiftViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        GiftItemComboClickLancet.onClickView(this, v);
    }

    public void handleClick(View v) {
        // Runs before the click is logged.
        holder.onComboViewClick(v);
    }
}
