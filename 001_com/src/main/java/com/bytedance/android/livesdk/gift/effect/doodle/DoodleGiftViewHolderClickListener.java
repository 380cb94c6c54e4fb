/*
 * Per-item click listener that pairs a DoodleGiftViewHolder with the GiftPanelItem it was bound
 * to. onClick goes through DoodleViewHolderClickLancet, which calls dispatchClick to reach the
 * holder's onItemClick and then logs the click.
 */
package com.bytedance.android.livesdk.gift.effect.doodle;

import android.view.View;

import com.bytedance.android.livesdk.gift.model.panel.GiftPanelItem;

final class DoodleGiftViewHolderClickListener implements View.OnClickListener {
    private final DoodleGiftViewHolder holder;
    private final GiftPanelItem item;

     DoodleGiftViewHolderClickListener( DoodleGiftViewHolder holder
            ,  GiftPanelItem item) {
        this.holder = holder;
        this.item = item;
    }

    public void dispatchClick(View v) {
        holder.onItemClick(item, v);
    }

	@Override
	public void onClick(View v) {
        DoodleViewHolderClickLancet.onClickView(this, v);
    }
}
