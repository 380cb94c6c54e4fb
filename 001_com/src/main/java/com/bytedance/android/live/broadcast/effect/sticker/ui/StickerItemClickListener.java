/*
 * Click listener for one sticker row that holds the position it was bound at;
 * StickerAdapterClickLancet calls handleClick, which forwards that position to onItemClick, and
 * then logs the click.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.view.View;

final class StickerItemClickListener implements View.OnClickListener {
    private final GestureMagicAdapter adapter;
    /**
     * Fixed at bind time; the adapter makes a new listener on every bind.
     */
    private final int position;

    StickerItemClickListener(GestureMagicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StickerAdapterClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void handleClick(View v) {
        adapter.onItemClick(position, v);
    }
}
